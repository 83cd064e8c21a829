/*
 * Checks DecimalNumber, a long held with a count of shifted decimal places and a count of places
 * to display. It covers arithmetic and comparison across different shifts, padded display and
 * whole-number rounding, and checks that the price holders show hundredths to two places.
 */
package com.ei.hcp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ei.hcp.MatchPriceType;
import com.ei.hcp.PriceAndMatchPriceType;
import com.ei.hcp.PriceAndRecommendation;

import org.junit.Test;

public class DecimalNumberTest {

	/**
	 * Builds a number whose display places equal its shift, so dn(150, 2) is 1.50 and shows as
	 * "1.50".
	 */
	private static DecimalNumber dn(long shiftedValue, int shift) {
		return new DecimalNumber(shiftedValue, shift, shift);
	}

	@Test
	public void arithmeticAlignsDifferentShifts() {
		assertEquals("3.75", dn(150, 2).add(dn(225, 2)).toString());
		// 15 at shift 1 is 1.5 and 25 at shift 2 is 0.25; the sum 1.75 shows to two places, the
		// larger of the two.
		assertEquals("1.75", dn(15, 1).add(dn(25, 2)).toString());
		assertEquals("1.25", dn(15, 1).subtract(dn(25, 2)).toString());
		DecimalNumber negative = dn(25, 2).subtract(dn(15, 1));
		assertEquals("-1.25", negative.toString());
		assertTrue(negative.isLessThanZero());
		assertEquals("3.00", dn(150, 2).multiply(dn(200, 2)).toString());
		assertEquals("1.25", dn(5, 1).multiply(dn(250, 2)).toString());

		// 1.00 / 3.00 is expected to be held at shift 4 as 3333 but still shown to two places as
		// "0.33".
		DecimalNumber third = dn(100, 2).divideBy(dn(300, 2));
		assertEquals(3333L, third.getDecimalShiftedValue());
		assertEquals(4, third.getDecimalPlaceShiftCount());
		assertEquals("0.33", third.toString());
	}

	@Test
	public void comparesAndEqualsByValueAcrossShifts() {
		assertEquals(0, dn(15, 1).compareTo(dn(150, 2)));
		assertTrue(dn(15, 1).compareTo(dn(151, 2)) < 0);
		assertTrue(dn(16, 1).compareTo(dn(159, 2)) > 0);
		// 53 at shift 1 and 530 at shift 2 are both 5.3, so equals compares the value rather than
		// the shift; a String is not equal.
		assertEquals(dn(53, 1), dn(530, 2));
		assertFalse(dn(531, 2).equals(dn(53, 1)));
		assertFalse(dn(530, 2).equals("5.30"));
	}

	@Test
	public void displaysPaddedToItsPlacesAndRoundsItsWholeNumber() {
		// 61 at shift 1 is 6.1, padded out to its three display places.
		assertEquals("6.100", new DecimalNumber(61, 1, 3).toString());
		assertEquals("-0.05", dn(-5, 2).toString());
		// Halves round upward: 2.5 gives 3, 2.4 gives 2, and -2.5 gives -2 rather than -3.
		assertEquals(3L, dn(25, 1).getWholeNumber());
		assertEquals(2L, dn(24, 1).getWholeNumber());
		assertEquals(-2L, dn(-25, 1).getWholeNumber());
	}

	@Test
	public void pricesHeldInCentsShowTwoPlaces() {
		// Both holders take an integer price in hundredths: 250 shows as "2.50" and 1000 as
		// "10.00".
		assertEquals("2.50", new PriceAndRecommendation(250, true).getPrice().toString());
		assertEquals("10.00", new PriceAndMatchPriceType(1000, MatchPriceType.HOME).getPrice().toString());
	}
}
