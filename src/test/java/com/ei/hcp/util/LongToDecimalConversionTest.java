/*
 * Checks the static conversions between decimal values and longs scaled by powers of ten, and from
 * scaled longs back to strings padded to a fixed number of places.
 */
package com.ei.hcp.util;

import static org.junit.Assert.assertEquals;

import java.text.ParseException;

import org.junit.Test;

public class LongToDecimalConversionTest {

	@Test
	public void multipliersRoundHalfUp() throws ParseException {
		// Each value is scaled and then rounded half up: 1.26 * 10 = 12.6 gives 13, and 0.125 *
		// 100 = 12.5 gives 13.
		assertEquals(13L, LongToDecimalConversion.multiplyDoubleBy10(1.26));
		assertEquals(13L, LongToDecimalConversion.multiplyDoubleBy100(0.125));
		assertEquals(1500L, LongToDecimalConversion.multiplyDoubleBy1000(1.5));
		assertEquals(12346L, LongToDecimalConversion.multiplyDoubleBy10000(1.23456));
		assertEquals(13L, LongToDecimalConversion.multiplyDecimalStringBy10("1.25"));
		// Text after the number is ignored, as in "2.5 secs"; a string with no leading number
		// throws ParseException instead.
		assertEquals(250L, LongToDecimalConversion.multiplyDecimalStringBy100("2.5 secs"));
		assertEquals(1500L, LongToDecimalConversion.multiplyDecimalStringBy1000("1.5"));
		assertEquals(12500L, LongToDecimalConversion.multiplyDecimalStringBy10000("1.25"));
		assertEquals(12.34, LongToDecimalConversion.convertShiftedLongToDouble(1234, 2), 1e-9);
	}

	@Test(expected = ParseException.class)
	public void anUnparsableStringThrows() throws ParseException {
		LongToDecimalConversion.multiplyDecimalStringBy100("two");
	}

	@Test
	public void convertsToPaddedDecimalStrings() {
		assertEquals("6.0", LongToDecimalConversion.convertTenthsToOneDecimalPlace(60));
		assertEquals("6.10", LongToDecimalConversion.convertHundredthsToTwoDecimalPlaces(610));
		// 1234 thousandths is 1.234 and rounds to "1.2"; likewise 12399 ten-thousandths is 1.2399
		// and rounds to "1.24".
		assertEquals("1.2", LongToDecimalConversion.convertThousandthsToOneDecimalPlace(1234));
		assertEquals("6.00", LongToDecimalConversion.convertThousandthsToTwoDecimalPlaces(6000));
		assertEquals("1.24", LongToDecimalConversion.convertTenThousandthsToTwoDecimalPlaces(12399));
		assertEquals("1.0000", LongToDecimalConversion.convertTenThousandthsToFourDecimalPlaces(10000));
	}
}
