/*
 * Non-instantiable holder of two dog-length constants, one for total and one for sectional
 * calculations. Each is built as a DecimalNumber on first request and the same instance is
 * returned afterwards. Both getters use double-checked creation guarded by one shared lock object.
 */
package com.ei.hcp;

import com.ei.hcp.util.DecimalNumber;

public class HandicappingConstants {
	private static final int DOG_LENGTHS_IN_TEN_THOUSANDTHS_FOR_TOTAL_CALCULATIONS = 700;

	private static final int DOG_LENGTHS_IN_TEN_THOUSANDTHS_FOR_SECTIONAL_CALCULATIONS = 500;

	// the dog length constants are created lazily on first use
	private static DecimalNumber dogLengthForTotalCalculations = null;
	private static DecimalNumber dogLengthForSectionalCalculations = null;
	/**
	 * Shared by both getters, so the first creation of one constant briefly blocks the first
	 * creation of the other.
	 */
	private static Object dogLengthLock = new Object();

	private HandicappingConstants() {
	}

	public static DecimalNumber getDogLengthForTotalCalculations() {
		// The outer check avoids locking once the value exists. The inner check, taken under the
		// lock, stops two threads that both saw null from each building a separate instance.
		if (dogLengthForTotalCalculations == null) {
			synchronized (dogLengthLock) {
				if (dogLengthForTotalCalculations == null)
					dogLengthForTotalCalculations = new DecimalNumber(
							HandicappingConstants.DOG_LENGTHS_IN_TEN_THOUSANDTHS_FOR_TOTAL_CALCULATIONS, 4, 2);
			}
		}
		return dogLengthForTotalCalculations;
	}

	public static DecimalNumber getDogLengthForSectionalCalculations() {
		if (dogLengthForSectionalCalculations == null) {
			synchronized (dogLengthLock) {
				if (dogLengthForSectionalCalculations == null)
					dogLengthForSectionalCalculations = new DecimalNumber(
							HandicappingConstants.DOG_LENGTHS_IN_TEN_THOUSANDTHS_FOR_SECTIONAL_CALCULATIONS, 4, 2);
			}
		}
		return dogLengthForSectionalCalculations;
	}
}
