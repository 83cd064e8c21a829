package com.ei.hcp.util.foxpro;

import com.ei.hcp.util.DecimalNumber;

/**
 * Map codes are based on the lblEarly Value
 * Inclusive lower bound and non-inclusive upper bound are lblEarly values
 * If lblEarly Value is equal to or greater than inclusive lower bound and less than non-inclusive upper bound, then the map code applies
 *
 */
public class FoxproMapCodeLookup {

	/**
	 * Ranges are half-open: a value equal to the upper bound falls into the next lookup, if one
	 * starts there.
	 */
	private DecimalNumber lblEarlyInclusiveLowerBound;
	private DecimalNumber lblEarlyNonInclusiveUpperBound;
	private FoxproMapCode foxproMapCode;
	
	/**
	 * Bounds are not checked against each other; a lower bound not below the upper bound gives a
	 * range that matches nothing.
	 */
	public FoxproMapCodeLookup(DecimalNumber lblEarlyInclusiveLowerBound, DecimalNumber lblEarlyNonInclusiveUpperBound, FoxproMapCode foxproMapCode) {
		super();
		this.lblEarlyInclusiveLowerBound = lblEarlyInclusiveLowerBound;
		this.lblEarlyNonInclusiveUpperBound = lblEarlyNonInclusiveUpperBound;
		this.foxproMapCode = foxproMapCode;
	}

	public DecimalNumber getLblEarlyInclusiveLowerBound() {
		return lblEarlyInclusiveLowerBound;
	}
	
	public DecimalNumber getLblEarlyNonInclusiveUpperBound() {
		return lblEarlyNonInclusiveUpperBound;
	}
	
	public FoxproMapCode getFoxproMapCode() {
		return foxproMapCode;
	}
	
}
