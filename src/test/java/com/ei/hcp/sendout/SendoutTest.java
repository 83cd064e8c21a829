/*
 * Checks the sendout helpers: rescaling a market's prices by a factor, summing a market's
 * percentage, and choosing ratings or odds by competitor type. The repricing test also pins the
 * result under a different default locale.
 */
package com.ei.hcp.sendout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ei.hcp.CompetitorType;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.Test;

public class SendoutTest {

	@Test
	public void repricesAMarketByItsScalingFactor() {
		Map<Object, Double> prices = new HashMap<Object, Double>();
		prices.put("a", 4.0);
		prices.put("b", 2.5);
		prices.put("c", 800.0);
		// A factor of 0.8 divides each price: 4.0 / 0.8 = 5.0, 2.5 / 0.8 = 3.125 and 800 / 0.8 =
		// 1000, each expected to one decimal place.
		Map<Object, Double> repriced = SendoutCalculations.repriceMarket(0.8, prices);
		assertEquals(5.0, repriced.get("a"), 0.0);
		assertEquals(3.1, repriced.get("b"), 0.0); // 3.125 to one decimal place
		assertEquals(1000.0, repriced.get("c"), 0.0);
		Locale defaultLocale = Locale.getDefault();
		// Repricing again under a locale with a decimal comma must give equal values, so the
		// rounding must not depend on the locale; the finally block restores the default so later
		// tests are unaffected.
		Locale.setDefault(Locale.GERMANY); // writes 3.1 as "3,1"
		try {
			assertEquals(repriced, SendoutCalculations.repriceMarket(0.8, prices));
		} finally {
			Locale.setDefault(defaultLocale);
		}
	}

	@Test
	public void noRepricingWithoutAPositiveFactor() {
		Map<Object, Double> prices = new HashMap<Object, Double>();
		prices.put("a", 4.0);
		// A null, zero or negative factor returns null rather than an unchanged map.
		assertNull(SendoutCalculations.repriceMarket(null, prices));
		assertNull(SendoutCalculations.repriceMarket(0.0, prices));
		assertNull(SendoutCalculations.repriceMarket(-0.8, prices));
	}

	@Test
	public void marketPercentageCountsPositivePricesOnly() {
		Map<Object, Double> prices = new HashMap<Object, Double>();
		prices.put("a", 2.0);
		prices.put("b", 4.0);
		prices.put("c", null);
		prices.put("d", 0.0);
		prices.put("e", -1.0);
		// Only a and b count, giving 1/2 + 1/4 = 0.75; null, zero and negative prices add nothing,
		// and a null map gives 0.
		assertEquals(0.75, SendoutCalculations.calculateMarketPercentage(prices), 1e-9);
		assertEquals(0.0, SendoutCalculations.calculateMarketPercentage(null), 0.0);
	}

	@Test
	public void thoroughbredsUseOddsAndOthersRatings() {
		// The current date is passed; on it, thoroughbreds are expected to get odds and greyhounds
		// ratings.
		Date day = new Date();
		assertEquals(SendoutRatingsMode.ODDS,
				SendoutSupport.getRatingsModeForDateAndCompetitorType(day, CompetitorType.THOROUGHBRED));
		assertEquals(SendoutRatingsMode.RATING,
				SendoutSupport.getRatingsModeForDateAndCompetitorType(day, CompetitorType.GREYHOUND));
	}
}
