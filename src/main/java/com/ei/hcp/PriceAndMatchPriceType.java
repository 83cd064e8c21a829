/*
 * Serializable pairing of a price with the match outcome it applies to. The cent-based
 * constructors build the price as a DecimalNumber, and setters allow either part to change
 * afterwards.
 */
package com.ei.hcp;

import com.ei.hcp.util.DecimalNumber;

import java.io.Serializable;

public class PriceAndMatchPriceType implements Serializable {
	private static final long serialVersionUID = 1L;
	private DecimalNumber _price;
	private MatchPriceType _matchPriceType;

	/**
	 * Leaves both the price and the type null until the setters are called.
	 */
	public PriceAndMatchPriceType() {
	}

	public PriceAndMatchPriceType(long priceInCents) {
		_price = new DecimalNumber(priceInCents, 2, 2);
	}

	public PriceAndMatchPriceType(long priceInCents, MatchPriceType matchPriceType) {
		// Chains to the one-argument constructor so the price is built in one place from the cents
		// value.
		this(priceInCents);
		_matchPriceType = matchPriceType;
	}

	public DecimalNumber getPrice() {
		return _price;
	}

	public void setPrice(DecimalNumber price) {
		_price = price;
	}

	public MatchPriceType getMatchPriceType() {
		return _matchPriceType;
	}

	public void setMatchPriceType(MatchPriceType priceType) {
		_matchPriceType = priceType;
	}
}
