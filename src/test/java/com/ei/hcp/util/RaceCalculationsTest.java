/*
 * Checks the race arithmetic on times held as DecimalNumbers to four places. It covers ratings
 * from a time over par, moving finish and sectional times onto another race's par, converting time
 * gaps to dog lengths, the rating adjustment between distances, and the limits on a valid time.
 */
package com.ei.hcp.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class RaceCalculationsTest {

	/** Seconds held as the application holds times: four places, shown to two. */
	private static DecimalNumber secs(double seconds) {
		// Rounds the seconds to ten-thousandths, so a value such as 8.632 is held exactly and
		// compares equal to a computed result.
		return new DecimalNumber(LongToDecimalConversion.multiplyDoubleBy10000(seconds), 4, 2);
	}

	private static DecimalNumber checks(long count) {
		// A plain count with no decimal places.
		return new DecimalNumber(count, 0, 0);
	}

	@Test
	public void ratesARunFromItsTimeOverPar() {
		// (30.10 - 2 checks * 0.07 - 29.73) * 100 + 5 = 23 + 5
		assertEquals(Integer.valueOf(28), RaceCalculations.getRating(secs(30.10), checks(2), secs(29.73), 5));
		// With no checks and no last argument: (30.10 - 29.73) * 100 = 37, with nothing added.
		assertEquals(Integer.valueOf(37), RaceCalculations.getRating(secs(30.10), null, secs(29.73), null));
		// A missing time or a missing par gives null rather than a rating.
		assertNull(RaceCalculations.getRating(null, checks(2), secs(29.73), 5));
		assertNull(RaceCalculations.getRating(secs(30.10), checks(2), null, 5));
	}

	@Test
	public void translatesAFinishTimeOntoAnotherPar() {
		// With no checks, the 0.20 margin over 29.90 carries across unchanged: 28.50 + 0.20 =
		// 28.70.
		assertEquals(secs(28.70), RaceCalculations.translateFinishTimeToAnotherRace(secs(30.10), null, secs(29.90), secs(28.50)));
		// One check takes 0.07 off: 30.03 is 0.13 over par.
		assertEquals(secs(28.63), RaceCalculations.translateFinishTimeToAnotherRace(secs(30.10), checks(1), secs(29.90), secs(28.50)));
		// A missing target par gives null.
		assertNull(RaceCalculations.translateFinishTimeToAnotherRace(secs(30.10), null, secs(29.90), null));
	}

	private static DecimalNumber sectional(double time, double par, double targetPar, boolean scaling) {
		return RaceCalculations.translateSectionalTimeToAnotherRace(secs(time), secs(par), secs(targetPar), scaling);
	}

	@Test
	public void scalesASectionalMarginBetweenParBrackets() {
		// 0.20s over par each time; brackets: short up to 8.5, medium up to 11.5, long above.
		assertEquals(secs(12.20), sectional(9.50, 9.30, 12.00, false));
		// The margin is multiplied by the factor between the source and target brackets: 0.20 *
		// 1.5 = 0.30 over 10.00.
		assertEquals(secs(10.30), sectional(8.20, 8.00, 10.00, true)); // short to medium 1.5
		assertEquals(secs(12.40), sectional(8.20, 8.00, 12.00, true)); // short to long 2.0
		// 0.20 * 0.66 = 0.132 over 8.50; this needs the third decimal place that secs keeps.
		assertEquals(secs(8.632), sectional(9.50, 9.30, 8.50, true)); // medium to short 0.66, 8.5 is short
		assertEquals(secs(11.70), sectional(9.50, 9.30, 11.50, true)); // medium to medium, 11.5 is medium
		// 0.20 * 1.33 = 0.266 over 12.00.
		assertEquals(secs(12.266), sectional(9.50, 9.30, 12.00, true)); // medium to long 1.33
		assertEquals(secs(8.10), sectional(12.20, 12.00, 8.00, true)); // long to short 0.5
		assertEquals(secs(10.15), sectional(12.20, 12.00, 10.00, true)); // long to medium 0.75
		assertNull(RaceCalculations.translateSectionalTimeToAnotherRace(null, secs(9.30), secs(12.00), true));
	}

	@Test
	public void convertsTimesToDogLengths() {
		// The expected values match 0.21 / 0.07 = 3 lengths at the finish and 0.21 / 0.05 = 4.2
		// lengths at a section.
		assertEquals("3.00", RaceCalculations.convertTimeIntervalAtFinishToDogLengths(secs(0.21)).toString());
		assertEquals("4.20", RaceCalculations.convertTimeIntervalAtSectionToDogLengths(secs(0.21)).toString());
		// Each sectional check takes 0.05s off: 10.00 - 2 * 0.05 = 9.90.
		assertEquals(secs(9.90), RaceCalculations.getSectionalTimeAdjustedForSectionalChecks(secs(10.00), checks(2)));
		DecimalNumber finish = secs(30.10);
		// With no checks, the same instance comes back rather than a new one.
		assertSame(finish, RaceCalculations.getFinishTimeAdjustedForTotalChecks(finish, null));
	}

	@Test
	public void ratingAdjustmentBetweenDistances() {
		// Equal distances need no adjustment.
		assertEquals(0, RaceCalculations.calculateDistanceBasedRatingAdjustment(515, 515));
		// Groups 5.7195 ln(d) - 31.981: 400m is 2.2870 and 500m 3.5633, a difference of 1.2763.
		// 0.8 * 1.2763^2 + 8 * 1.2763 = 11.51; the other way 1.30 - 10.21 = -8.91.
		assertEquals(12, RaceCalculations.calculateDistanceBasedRatingAdjustment(400, 500));
		assertEquals(-9, RaceCalculations.calculateDistanceBasedRatingAdjustment(500, 400));
		// 100m and 2000m fall outside the groups and are clamped to 1 and 6: 0.8 * 25 + 8 * 5.
		assertEquals(60, RaceCalculations.calculateDistanceBasedRatingAdjustment(100, 2000));
		// Both distances clamp to group 1, so the difference and the adjustment are 0.
		assertEquals(0, RaceCalculations.calculateDistanceBasedRatingAdjustment(100, 200));
	}

	@Test
	public void overallTimeMustBeWithin35SecondsOverPar() {
		DecimalNumber par = secs(29.90);
		// A time faster than par is invalid, and the message quotes the par to two places.
		assertTrue(RaceCalculations.isOverallTimeValid(secs(29.89), par).contains("less than the par time [29.90s]"));
		assertNull(RaceCalculations.isOverallTimeValid(secs(29.90), par));
		assertNull(RaceCalculations.isOverallTimeValid(secs(31.00), par));
		// Par itself and anything up to 3.5s over pass with null; 33.41 is 3.51 over par and
		// fails.
		assertNull(RaceCalculations.isOverallTimeValid(secs(33.40), par));
		assertTrue(RaceCalculations.isOverallTimeValid(secs(33.41), par).contains("more than 3.5s over"));
	}

	@Test
	public void sectionalTimeMustBeWithinOneSecondOverPar() {
		DecimalNumber par = secs(9.30);
		assertTrue(RaceCalculations.isSectionalTimeValid(secs(9.29), par).contains("less than the sectional par time [9.30s]"));
		assertNull(RaceCalculations.isSectionalTimeValid(secs(9.80), par));
		// The sectional bound is 1s: 10.30 is exactly 1.00 over 9.30 and passes, while 10.31
		// fails.
		assertNull(RaceCalculations.isSectionalTimeValid(secs(10.30), par));
		assertTrue(RaceCalculations.isSectionalTimeValid(secs(10.31), par).contains("more than 1s over"));
	}
}
