package com.ei.hcp.util.foxpro;

import com.ei.hcp.util.DecimalNumber;

import java.util.List;

/**
 * Calculates the FOXPRO mapping code for a given lblEarly Value.
 *
 */
public class FoxproMapCodeHelper {
	/**
	 * The list is held as given rather than copied, so later changes by the caller affect lookups.
	 */
	private List<FoxproMapCodeLookup> mapCodeLookups;
	
	/**
	 * Set up the map code lookups
	 */
	public FoxproMapCodeHelper(List<FoxproMapCodeLookup> mapCodeLookups) {
		this.mapCodeLookups = mapCodeLookups;
	}

	/**
	 * Get the FOXPRO mapping code for a given lblEarly Value
	 */
	public FoxproMapCode getMapCodeForLblEarlyValue(DecimalNumber value) {
		// The first lookup in list order whose range contains the value wins, so overlapping
		// ranges are resolved by order.
		for (FoxproMapCodeLookup lookup : mapCodeLookups) {
			//If value is within boundary values, return the map code for the lookup
			if (!(lookup.getLblEarlyInclusiveLowerBound().compareTo(value) > 0
					|| lookup.getLblEarlyNonInclusiveUpperBound().compareTo(value) <= 0)) {
				return lookup.getFoxproMapCode();
			}
		}

		//No lookup covers the value, so return null
		return null;
	}
}
