/*
 * Checks that FoxproMapCodeHelper returns the map code of the lookup whose range holds an
 * early-lengths value. Each range includes its start and excludes its end.
 */
package com.ei.hcp.util.foxpro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ei.hcp.util.DecimalNumber;

import java.util.Arrays;

import org.junit.Test;

public class FoxproMapCodeHelperTest {

	private static DecimalNumber lengths(long hundredths) {
		return new DecimalNumber(hundredths, 2, 2);
	}

	/**
	 * Bounds are given in hundredths of a length, so lookup(100, 300, ...) covers 1.00 up to 3.00.
	 */
	private static FoxproMapCodeLookup lookup(long from, long to, FoxproMapCode code) {
		return new FoxproMapCodeLookup(lengths(from), lengths(to), code);
	}

	@Test
	public void mapCodeOfTheLookupWhoseHalfOpenRangeHoldsTheValue() {
		FoxproMapCodeHelper helper = new FoxproMapCodeHelper(Arrays.asList(
				lookup(0, 100, FoxproMapCode.LEADER), lookup(100, 300, FoxproMapCode.ON_PACE),
				lookup(300, 600, FoxproMapCode.MIDFIELD), lookup(600, 2000, FoxproMapCode.BACKMARKER)));
		assertEquals(FoxproMapCode.LEADER, helper.getMapCodeForLblEarlyValue(lengths(0)));
		// 1.00 ends LEADER and starts ON_PACE, so a value on a shared boundary belongs to the
		// upper range.
		assertEquals(FoxproMapCode.ON_PACE, helper.getMapCodeForLblEarlyValue(lengths(100)));
		// Here 2.9999 is held at shift 4 and 3 at shift 0, so the match must compare by value
		// whatever the shift.
		assertEquals(FoxproMapCode.ON_PACE, helper.getMapCodeForLblEarlyValue(new DecimalNumber(29999, 4, 2)));
		assertEquals(FoxproMapCode.MIDFIELD, helper.getMapCodeForLblEarlyValue(new DecimalNumber(3, 0, 0)));
		assertEquals(FoxproMapCode.BACKMARKER, helper.getMapCodeForLblEarlyValue(lengths(1250)));
		// 20.00 is the end of the last range and -0.50 lies below the first, so both give null.
		assertNull(helper.getMapCodeForLblEarlyValue(lengths(2000)));
		assertNull(helper.getMapCodeForLblEarlyValue(lengths(-50)));
	}
}
