package com.ei.hcp.pricing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.ei.hcp.CompetitorType;

import java.util.TreeMap;

import org.junit.Test;

public class PricingGeneratorTest {

	/**
	 * Builds a sorted map from alternating key and value arguments; keys must be Integers, and an
	 * odd count runs off the array.
	 */
	private static <V> TreeMap<Integer, V> map(Object... fieldAndValue) {
		TreeMap<Integer, V> m = new TreeMap<Integer, V>();
		for (int i = 0; i < fieldAndValue.length; i += 2) {
			@SuppressWarnings("unchecked")
			V value = (V) fieldAndValue[i + 1];
			m.put((Integer) fieldAndValue[i], value);
		}
		return m;
	}

	/**
	 * Greyhound pricing with an empty sectional map.
	 */
	private static TreeMap<Integer, Double> price(Integer distance, TreeMap<Integer, Long> ratings, double market) {
		return PricingGenerator.createPricingBasedOnRatings(CompetitorType.GREYHOUND, distance, ratings,
				new TreeMap<Integer, Long>(), market);
	}

	@Test
	public void pricesAFieldFromRatingsWithAnUnratedRunnerLeftAtZero() {
		// e = 0.4 without a distance; runner 2 is 7/7 = 1 length off: points 1 and e^-0.4 = 0.67032.
		// Total 1.67032 at a 100% market: 1.67032 -> 1.65, 1.67032 / 0.67032 = 2.4918 -> 2.5.
		TreeMap<Integer, Double> prices = price(null, PricingGeneratorTest.<Long> map(1, 60L, 2, 53L, 3, 0L), 1.0);
		assertEquals(PricingGeneratorTest.<Double> map(1, 1.65, 2, 2.5, 3, 0.0), prices);
	}

	@Test
	public void noRatingsGiveNull() {
		assertNull(price(515, null, 1.0));
		assertNull(price(515, new TreeMap<Integer, Long>(), 1.0));
	}

	@Test
	public void tiedRatingsAreSpreadBySectionalTimeThenFieldNumber() {
		TreeMap<Integer, Long> ratings = map(1, 50L, 2, 50L, 3, 50L, 4, 40L);
		// Runner 2 has the faster sectional; runner 3 has none, so it goes after both.
		TreeMap<Integer, Long> sectionals = map(1, 600L, 2, 590L);
		// The tied 50s become 50, 49 and 48 in the order given, and the untied 40 is left alone.
		assertEquals(PricingGeneratorTest.<Long> map(1, 49L, 2, 50L, 3, 48L, 4, 40L),
				PricingGenerator.spreadRatings(ratings, sectionals));
		// A runner without a time between two with times still goes last, and the faster 3 first.
		assertEquals(PricingGeneratorTest.<Long> map(1, 49L, 2, 48L, 3, 50L, 4, 40L),
				PricingGenerator.spreadRatings(ratings, PricingGeneratorTest.<Long> map(1, 600L, 3, 590L)));
		// With no times at all, field number decides.
		assertEquals(PricingGeneratorTest.<Long> map(1, 50L, 2, 49L, 3, 48L, 4, 40L),
				PricingGenerator.spreadRatings(ratings, new TreeMap<Integer, Long>()));
	}

	@Test
	public void exponentialFactorFollowsDistanceWithinItsClamps() {
		// A null distance gives the middle factor. Between 300m and 900m the factor rises 0.15 per
		// 300m, so 600m gives 0.40.
		assertEquals(0.4, PricingGenerator.exponentialFactorForDistance(null), 1e-9);
		// Below 300m it stays at 0.25, and above 900m at 0.55.
		assertEquals(0.25, PricingGenerator.exponentialFactorForDistance(200), 1e-9);
		assertEquals(0.25, PricingGenerator.exponentialFactorForDistance(300), 1e-9);
		assertEquals(0.40, PricingGenerator.exponentialFactorForDistance(600), 1e-9);
		assertEquals(0.55, PricingGenerator.exponentialFactorForDistance(900), 1e-9);
		assertEquals(0.55, PricingGenerator.exponentialFactorForDistance(1200), 1e-9);
	}

	@Test
	public void ratingsOver100AreCapped() {
		// 120 is capped to 100, so runner 2 is 7/7 = 1 length off; e = 0.25 at 300m.
		// Points 1 and e^-0.25 = 0.77880: 1.77880 -> 1.8 and 1.77880 / 0.77880 = 2.284 -> 2.3.
		assertEquals(PricingGeneratorTest.<Double> map(1, 1.8, 2, 2.3),
				price(300, PricingGeneratorTest.<Long> map(1, 120L, 2, 93L), 1.0));
	}

	@Test
	public void pricesUnder110AreRepricedWithALowerCap() {
		// At 70 lengths apart the favourite is 1.018. The cap drops until the gap is 40 (cap 70):
		// e^(-0.4 * 40 / 7) = 0.10170, so 1.10170 -> 1.1 and 1.10170 / 0.10170 = 10.83 -> 11.
		assertEquals(PricingGeneratorTest.<Double> map(1, 1.1, 2, 11.0),
				price(null, PricingGeneratorTest.<Long> map(1, 100L, 2, 30L), 1.0));
	}

	@Test
	public void roundsToStandardSteps() {
		assertNull(PricingGenerator.roundPriceToStandardValue(null));
		// Pairs of input and expected. The step widens as the price grows: 5.66 goes to 5.7, 15.4
		// to 15, 42.4 to 40 and 274.6 to 250. 0.0 stays 0.0, and 1.05 goes up to 1.1.
		double[][] cases = { { 0.0, 0.0 }, { 1.05, 1.1 }, { 1.37, 1.35 }, { 5.66, 5.7 }, { 15.4, 15.0 },
				{ 42.4, 40.0 }, { 43.0, 45.0 }, { 84.6, 80.0 }, { 109.6, 100.0 }, { 274.6, 250.0 },
				{ 549.6, 500.0 } };
		for (double[] c : cases)
			assertEquals("rounding " + c[0], c[1], PricingGenerator.roundPriceToStandardValue(c[0]), 1e-9);
	}

	@Test
	public void adjustsPricesToATargetKeepingOneRunnerFixed() {
		TreeMap<Integer, Double> prices = map(1, 2.0, 2, 4.0, 3, 0.0, 4, null);
		// 1/2.0 + 1/4.0 = 0.75; the 0.0 and null prices are not counted.
		assertEquals(0.75, PricingGenerator.calculateMarketPercentage(prices), 1e-9);

		// Runner 2 keeps 0.25 of the 1.0 target, so runner 1 takes the other 0.75: 1 / 0.75.
		TreeMap<Integer, Double> adjusted = PricingGenerator.adjustPrices(prices, 2, 1.0, false, false);
		assertEquals(1.0 / 0.75, adjusted.get(1), 1e-9);
		assertEquals(4.0, adjusted.get(2), 1e-9);
		assertEquals(0.0, adjusted.get(3), 1e-9);
		// Unpriced runners keep their entries: the null stays null and the map keeps all four
		// keys.
		assertNull(adjusted.get(4));
		assertEquals(4, adjusted.size());
	}

	@Test
	public void adjustsEveryPriceWithoutAFixedRunner() {
		// 0.75 up to 1.5 halves every price; rounded, 1.0 is raised to 1.1.
		TreeMap<Integer, Double> prices = map(1, 2.0, 2, 4.0);
		assertEquals(PricingGeneratorTest.<Double> map(1, 1.0, 2, 2.0),
				PricingGenerator.adjustPrices(prices, null, 1.5, false, false));
		// With the fourth argument true the adjusted prices are rounded to standard steps.
		assertEquals(PricingGeneratorTest.<Double> map(1, 1.1, 2, 2.0),
				PricingGenerator.adjustPrices(prices, null, 1.5, true, false));
	}

	@Test
	public void leavesPricesAsTheyWereWhenNothingCanBeAdjusted() {
		assertEquals(0.0, PricingGenerator.calculateMarketPercentage(null), 0.0);
		TreeMap<Integer, Double> unpriced = map(1, 0.0, 2, null);
		// When nothing can be adjusted the same map instance comes back, not a copy.
		assertSame(unpriced, PricingGenerator.adjustPrices(unpriced, null, 1.2, true, false));
		TreeMap<Integer, Double> onlyFixed = map(1, 2.0);
		assertSame(onlyFixed, PricingGenerator.adjustPrices(onlyFixed, 1, 1.2, true, false));
	}
}
