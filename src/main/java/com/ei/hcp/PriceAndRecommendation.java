/*
 * Serializable pairing of a price with a flag marking it as recommended. The price is built from
 * whole cents the same way as in PriceAndMatchPriceType.
 */
package com.ei.hcp;

import com.ei.hcp.util.DecimalNumber;

import java.io.Serializable;

public class PriceAndRecommendation implements Serializable
{
	private static final long serialVersionUID = 1L;
	private DecimalNumber price;
	private boolean recommendation;

	/**
	 * The price stays null and the recommendation stays false until set.
	 */
	public PriceAndRecommendation()
	{
	}

	/**
	 * The recommendation flag keeps its default of false here.
	 */
	public PriceAndRecommendation(long priceInCents)
	{
		price = new DecimalNumber(priceInCents, 2, 2);
	}

	public PriceAndRecommendation(long priceInCents, boolean recommendation)
	{
		this(priceInCents);
		this.recommendation = recommendation;

	}

	public DecimalNumber getPrice()
	{
		return price;
	}

	public void setPrice(DecimalNumber price)
	{
		this.price = price;
	}

	public boolean isRecommendation()
	{
		return recommendation;
	}

	public void setRecommendation(boolean recommendation)
	{
		this.recommendation = recommendation;
	}
}
