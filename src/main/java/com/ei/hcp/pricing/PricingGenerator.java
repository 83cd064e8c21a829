package com.ei.hcp.pricing;

import com.ei.hcp.CompetitorType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PricingGenerator {

	public static final Logger log = LoggerFactory.getLogger(PricingGenerator.class);

	private static final double EXPONENTIAL_FACTOR_MINIMUM = 0.25;
	private static final double EXPONENTIAL_FACTOR_HARD_MINIMUM = 0.25;
	private static final double EXPONENTIAL_FACTOR_MAXIMUM = 0.55;
	private static final double EXPONENTIAL_FACTOR_HARD_MAXIMUM = 0.55;
	private static final double EXPONENTIAL_DISTANCE_MINIMUM = 300;
	private static final double EXPONENTIAL_DISTANCE_MAXIMUM = 900;
	private static final double EXPONENTIAL_RATIO = 0.0005000000000000001;
	private static final double HUNDREDTHS_OF_A_SECOND_PER_LENGTH_AT_FINISH = 7.0;
	private static final double ABSOLUTE_MINIMUM_PRICE = 1.1;

	private PricingGenerator() {
		// Never used
	}

	/**
	 * Returns null rather than an empty map when there are no ratings. Otherwise the result holds
	 * prices rounded to standard values, and sectionalTimes must not be null.
	 */
	public static TreeMap<Integer, Double> createPricingBasedOnRatings(
			CompetitorType competitorType,
			Integer raceDistance,
			TreeMap<Integer, Long> ratings,
			TreeMap<Integer, Long> sectionalTimes,
			double marketPercentage
			) {
		
		if (ratings == null || ratings.size() == 0) {
			log.warn("createPricingBasedOnRatings(raw): No ratings to base prices on, returning empty list");
			return null;
		}

		// For debugging purposes.
		for (Map.Entry<Integer,Long> rating : ratings.entrySet())
			log.debug("createPricingBasedOnRatings(raw): Rating for fieldMember #{} before spreading is {}", rating.getKey(), rating.getValue());

		// Ensure ratings are all distinct, using sectional times to break ties.
		TreeMap<Integer, Long> ratingsSpread = spreadRatings(ratings, sectionalTimes);

		// For debugging purposes.
		for (Map.Entry<Integer,Long> rating : ratingsSpread.entrySet())
			log.debug("createPricingBasedOnRatings(raw): Rating for fieldMember #{} after spreading is {}", rating.getKey(), rating.getValue());

		// Generate the prices.
		double eFactor = exponentialFactorForDistance(raceDistance);
		log.debug("generatePrices(raw): Exponential factor for distance {} is {}, now calculate points", raceDistance, eFactor);
		return generatePrices(ratingsSpread, eFactor, marketPercentage, true, true);
	}

	/**
	 * Returns a copy of ratings in which no two values are equal, with ties broken by the
	 * FieldRatingDto order. A sectionalTimes without an entry for a field just gives that field no
	 * time. Every rating must be non-null.
	 */
	public static TreeMap<Integer, Long> spreadRatings(TreeMap<Integer, Long> ratings, TreeMap<Integer, Long> sectionalTimes) {
		ArrayList<FieldRatingDto> fieldRatings = new ArrayList<FieldRatingDto>();

		// Copy the ratings and times/positions into the DTO.

		for (Map.Entry<Integer, Long> fieldRating : ratings.entrySet()) {
			fieldRatings.add(
					new FieldRatingDto(
							fieldRating.getKey().intValue(), 
							fieldRating.getValue(), 
							sectionalTimes.get(fieldRating.getKey())));
		}

		// Then sort it by rating, sectional time and field number.

		Collections.sort(fieldRatings);

		// Walk through the sorted list; a rating not below the previous one is moved one below it.
		TreeMap<Integer, Long> spread = new TreeMap<Integer, Long>(ratings);
		Long lastRating = Long.MAX_VALUE;
		for (FieldRatingDto r : fieldRatings) {
			// Long.MAX_VALUE as the starting value lets the first, best rating through unchanged.
			// Each later rating must be strictly below the last one kept.
			if (r.getRating().compareTo(lastRating) < 0) {
				spread.put(r.getFieldNumber(), r.getRating());
				lastRating = r.getRating();
			}
			else {
				// Once the chain reaches zero it stops decrementing, so several runners can share
				// zero, which generatePrices treats as unpriced. Example: ratings 50, 50, 49
				// become 50, 49, 48.
				if (lastRating > 0)
					lastRating = lastRating - 1L;
				spread.put(r.getFieldNumber(), lastRating);
			}
		}
		return spread;
	}

	public static TreeMap<Integer, Double> generatePrices(
			TreeMap<Integer, Long> rawRatings,
			double eFactor,
			double marketPercentage,
			boolean roundToStandardisedValues,
			boolean ensureSeparation) {

		// Ratings above this are capped.
		long maxAllowableRating = 100L;
		
		// Used to affect a while loop in case prices are calculated which are less than 1.1, which is our
		// hard bound lowest allowable price, and result in an attempt to recalculate the price with the 
		// ratings capped at one below the best one.
		boolean needsPricingAdjustment = true;

		// The return variable.

		TreeMap<Integer, Double> prices = new TreeMap<Integer, Double>();
		
		// Outer loop, used when prices are recalculated at the end of the first attempt at calculating them if
		// there are outliers which do not conform to what is required.

		while (needsPricingAdjustment) {

			// Copy the ratings, don't change the original data as we might need to do them again if we need to correct any prices in order to conform with the required values.

			TreeMap<Integer, Long> ratings = new TreeMap <Integer, Long>();
			for (Map.Entry<Integer,Long> rating : rawRatings.entrySet()) {
				log.debug("generatePrices: rawRating for fieldMember #{} is {}", rating.getKey(), rating.getValue());
				// Null and zero ratings pass through uncapped so that they are priced zero further
				// down.
				if ( rating.getValue() == null || rating.getValue().longValue() == 0L || rating.getValue().longValue() <= maxAllowableRating) {
					ratings.put(rating.getKey(), rating.getValue());
				} else {
					log.debug("generatePrices: Capped rating for fieldMember {} to 100 (was {})", rating.getKey(), rating.getValue());
					ratings.put(rating.getKey(), Long.valueOf(maxAllowableRating));
				}
			}

			// Reset the price we're returning, we'll recalculate if we really need to re-do this.
			prices = new TreeMap<Integer, Double>();

			// Find best rating, the one which will be used as zero lengths.

			long bestRating = 0L;
			for (Map.Entry<Integer,Long> rating : ratings.entrySet()) {
				log.debug("generatePrices: Looking for best rating, rating for fieldMember #{} is {}", rating.getKey(), rating.getValue());
				if (rating.getValue() != null && rating.getValue().longValue() != 0L && rating.getValue().longValue() > bestRating)
					bestRating = rating.getValue().longValue();
			}

			// The best rating is the zero-lengths reference. If every rating is null or zero, it
			// stays 0 and no points are produced.
			log.debug("generatePrices: Best rating is {}, now calculate lengths off lead", bestRating);

			// Generate lengths off the lead.

			HashMap<Integer, Double> lengths = new HashMap<Integer, Double>();

			for (Map.Entry<Integer,Long> rating : ratings.entrySet()) {
				if (rating.getValue() != null && rating.getValue().longValue() != 0L) {
					// Since there are 7 hundredths of a second in every length at the finish, divide their difference by this value.
					Double lengthsOffLead = (bestRating - rating.getValue().longValue()) / HUNDREDTHS_OF_A_SECOND_PER_LENGTH_AT_FINISH;
					// Ensure less than zero resets to zero
					if (lengthsOffLead < 0)
						lengthsOffLead = Double.valueOf(0.0);
					log.debug("generatePrices: Runner {} with rating {} is {} lengths off the lead", rating.getKey(), rating.getValue() , lengthsOffLead);
					// Store in the lengths list
					lengths.put(rating.getKey(), lengthsOffLead);
				} else {
					// Runner with zero rating, give them zero price
					log.debug("generatePrices: Runner {} has zero price since rating {} was zero or non existent", rating.getKey(), rating.getValue());
					// Zero-priced runners are placed before the points loop and are left untouched
					// by it.
					prices.put(rating.getKey(), Double.valueOf(0.0));
				}
			}

			// Generate points, using the e factor.

			log.debug("generatePrices: Exponential factor is {}", eFactor);

			HashMap<Integer, Double> points = new HashMap<Integer, Double>();
			double totalPoints = 0.0;
			for (Map.Entry<Integer,Double> length : lengths.entrySet()) {
				// Points from 0 to 1, decaying with lengths off the lead.
				Double point = Math.exp(-length.getValue().doubleValue()*eFactor);
				log.debug("generatePrices: Runner {} has {} points based on exponential equation", length.getKey(), point);

				// .. and add it to the total points
				points.put(length.getKey(), point);
				totalPoints += point.doubleValue();
			}

			// The total number of points is what we use to work out our total winning chance.

			log.debug("generatePrices: Total points is {}, now calculate prices", totalPoints);

			// Generate prices, based on points and the market percentage.

			needsPricingAdjustment = false;
			for (Map.Entry<Integer, Double> point : points.entrySet()) {
				// Price is the runner's share of total points, inverted and scaled by the market
				// percentage. Example: points 1.0 out of a total of 1.5 at market 1.2 gives 1.25.
				// A marketPercentage of zero makes every price infinite.
				Double price = totalPoints / (point.getValue().doubleValue()*marketPercentage);
				log.debug("generatePrices: Runner {} has price {}", point.getKey(), price);

				prices.put(point.getKey(), price);
				
				// If any prices go less than 1.1, adjust the ratings and try again
				if (price.doubleValue() > 0 && price.doubleValue() < ABSOLUTE_MINIMUM_PRICE){
					// Each pass that yields a price below 1.1 lowers the cap by one and
					// recalculates. Capping pulls the top ratings together, which lengthens the
					// shortest prices. Example: ratings 110 and 60 give a 7.14 length gap under
					// cap 100 and a 7.0 gap under cap 99. If the cap reaches zero, every rating is
					// capped to zero and no loop passes.
					maxAllowableRating = maxAllowableRating - 1L;
					needsPricingAdjustment = true;
				}
			}
		}

		// Round the results off to standard prices.

		if (roundToStandardisedValues) {
			log.debug("generatePrices: Rounding to standardised prices for return");
			return roundToStandardisedValues(prices, ensureSeparation);
		}
		else {
			log.debug("generatePrices: Returning raw prices");
			return prices;
		}
	}

	public static TreeMap<Integer, Double> roundToStandardisedValues(TreeMap<Integer, Double> rawPrices, boolean ensureSeparation) {

		TreeMap<Integer, Double> prices = new TreeMap<Integer, Double>();

		for (Map.Entry<Integer, Double> price : rawPrices.entrySet()) {
			prices.put(price.getKey(), roundPriceToStandardValue(price.getValue()));
		}

		if (ensureSeparation) {
			log.warn("roundToStandardisedValues: Ensuring separation is not yet implemented");
		}

		return prices;
	}
	
	public static Double roundPriceToStandardValue(Double oPriceToRound)
	{
		if (oPriceToRound == null)
			return null;
		double priceToRound = oPriceToRound.doubleValue();
		// A positive value below 1.1 comes back as 1.1; zero-priced runners from generatePrices
		// stay at zero.
		if (priceToRound > 0 && priceToRound < ABSOLUTE_MINIMUM_PRICE)
			priceToRound = ABSOLUTE_MINIMUM_PRICE;
		if (priceToRound >= 1.0 && priceToRound < 2.0) { // 1.00 to 2.00, in steps of 0.05
			priceToRound *= 10.0;
			priceToRound *= 2.0;
			// Doubling before rounding gives half-tenth steps. Example: 1.37 gives 27.4, which
			// rounds to 27, giving 1.35.
			priceToRound = Math.round(priceToRound) / 2.0 / 10.0;
		} else if (priceToRound >= 2.0 && priceToRound < 10.0) { // 2.00 to 10.00, in steps of 0.10
			priceToRound *= 10.0;
			priceToRound = Math.round(priceToRound) / 10.0;
		} else if (priceToRound >= 10.0 && priceToRound < 40.0) { // 10.00 to 40.00, in steps of 1
			priceToRound = Math.round(priceToRound);
		} else if (priceToRound >= 40.0 && priceToRound < 70.0) { // 40.00 to 70.00, in steps of 5
			priceToRound = priceToRound / 5.0;
			priceToRound = Math.round(priceToRound) * 5.0;
		} else if (priceToRound >= 70.0 && priceToRound < 100.0) { // 70.00 to 100.00, in steps of 10
			// Example: 84.6 gives 8.46, which rounds to 8, giving 80.
			priceToRound = priceToRound / 10.0;
			priceToRound = Math.round(priceToRound) * 10.0;
		} else if (priceToRound >= 100.0 && priceToRound < 200.0) { // 100.00 to 200.00, in steps of 20
			priceToRound = priceToRound / 20.0;
			priceToRound = Math.round(priceToRound) * 20.0;
		} else if (priceToRound >= 200.0 && priceToRound < 500.0) { // 200.00 to 500.00, in steps of 50
			// Example: 274 gives 5.48, which rounds to 5, giving 250.
			priceToRound = priceToRound / 50.0;
			priceToRound = Math.round(priceToRound) * 50.0;
		} else { // 500.00 plus, in steps of 100
			priceToRound = priceToRound / 100.0;
			priceToRound = Math.round(priceToRound) * 100.0;
		}
		return priceToRound;
	}

	/*
	 * The exponential factor grows linearly with the race distance in metres:
	 * 
	 * At 300m or below e = EXPONENTIAL_FACTOR_MINIMUM (0.25)
	 * At 900m or above e = EXPONENTIAL_FACTOR_MAXIMUM (0.55)
	 * In between e = EXPONENTIAL_FACTOR_MINIMUM + (xxxm - 300) * EXPONENTIAL_RATIO
	 * 
	 * Without a distance, 0.4 is used.
	 */

	public static double exponentialFactorForDistance(Integer raceDistance) {
		if (raceDistance == null) {
			return 0.4;
		}
		// Example: 600m gives 0.25 + 300 * 0.0005, which is 0.40.
		double e = EXPONENTIAL_FACTOR_MINIMUM + (raceDistance.doubleValue() - EXPONENTIAL_DISTANCE_MINIMUM) * EXPONENTIAL_RATIO;
		if (e < EXPONENTIAL_FACTOR_MINIMUM)
			e = EXPONENTIAL_FACTOR_MINIMUM;
		if (e > EXPONENTIAL_FACTOR_MAXIMUM)
			e = EXPONENTIAL_FACTOR_MAXIMUM;
		return e;
	}

	/**
	 * Sum of implied probabilities (1/price). Null and near-zero prices are left out, so unpriced
	 * runners do not count.
	 */
	public static double calculateMarketPercentage(TreeMap<Integer, Double> prices) {
		double percentage = 0.0;
		if (prices == null || prices.size() == 0) 
			return percentage;
		for (Map.Entry<Integer, Double> price : prices.entrySet()) {
			// Skip null or zero priced entries
			if (price == null || price.getValue() == null || isPriceZero(price.getValue().doubleValue()))
				continue;
			percentage = percentage + (1.0 / price.getValue().doubleValue());
		}
		return percentage;
	}
	
	public static boolean isPriceZero(double price) {
		// Tolerance check rather than exact equality, because prices and percentages come from
		// floating arithmetic.
		return Math.abs(price) < 0.00000001;
	}
	
	// Used where it is necessary to exclude the field member we are keeping fixed, because the
	// price of that field member number is what links the adjusted treemap with the original
	// treemap in terms of where everything ends up (price wise).
	
	private static TreeMap<Integer, Double> getNonExcludedPrices(
			TreeMap<Integer, Double> originalPrices, 
			Integer entryToKeepFixed,
			boolean excludeZero,
			boolean excludeNull) {
		
		if (originalPrices == null)
			return null;
		
		// If we need to remove anything with a zero price, or anything with an entry number of the
		// one that we need to keep fixed, remove it from the treemap copy that we're returning.
		
		TreeMap<Integer, Double> result = new TreeMap<Integer, Double>();
		for (Map.Entry<Integer, Double> price : originalPrices.entrySet()) {
			
			// Exclude entry based on whether it is entry we're keeping fixed
			if (entryToKeepFixed != null && price != null && price.getKey() != null && price.getKey().intValue() == entryToKeepFixed.intValue())
				continue;
			
			// .. or null price
			if (excludeNull && (price == null || price.getValue() == null)) 
				continue;
			
			// .. or zero price
			if (excludeZero && price != null && price.getValue() != null && isPriceZero(price.getValue().doubleValue())) 
				continue;
			
			// If we got here, add the original values to the working copy
			result.put(price.getKey(), price.getValue());
		}
		
		return result;
	}
	
	public static TreeMap<Integer, Double> adjustPrices(
			TreeMap<Integer, Double> originalPrices,
			Integer entryToKeepFixed,
			double targetMarketPercentage,
			boolean roundToStandardisedValues,
			boolean ensureSeparation
			) {
		
		// Working out where we're coming from first
		double originalMarketPercentage = calculateMarketPercentage(originalPrices);
		log.debug("adjustPrices: Original market percentage is {}", originalMarketPercentage);
		
		// Nothing we can do if the original percentage is zero
		if (isPriceZero(originalMarketPercentage)) {
			log.warn("adjustPrices: Can't adjust prices because original market percentage is zero");
			return originalPrices;
		}
		
		// If we need to remove anything with a zero price, or anything with an entry number of the
		// one that we need to keep fixed, remove it from the treemap copy that we're working with.
		
		TreeMap<Integer, Double> workingPrices = getNonExcludedPrices(originalPrices, entryToKeepFixed, true, true);

		if (workingPrices.size() == 0) {
			log.warn("adjustPrices: Can't adjust prices because no working prices to deal with");
			return originalPrices;
		}
		
		// Handle [possibly] a change in what we have to work with
		double actualTargetPercentage = targetMarketPercentage;
		double excludedMarketPercentage = originalMarketPercentage;
		
		// If we had a field member number to keep fixed, work on a workingPrices treemap without it
		// in order to try to keep that price static.
		
		if (entryToKeepFixed != null) {
			// With a non-zero fixed price, its share is subtracted from the target and the rest
			// are scaled within their own total. With a null or zero fixed price, the others scale
			// against the whole original percentage.
			Double remainingPrice = originalPrices.get(entryToKeepFixed);
			if (remainingPrice != null && !isPriceZero(remainingPrice.doubleValue())) {
				actualTargetPercentage = targetMarketPercentage - (1.0 / remainingPrice.doubleValue());
				excludedMarketPercentage = calculateMarketPercentage(workingPrices);
			}
		}
		
		log.debug("adjustPrices: Working with actual target market percentage of {}, and making the ones we need to work on add up to that", actualTargetPercentage);
		
		// Do the adjustment to the working copy
		
		for (Map.Entry<Integer, Double> price : workingPrices.entrySet()) {
			log.debug("adjustPrices: Working with runner {} price {}", price.getKey(), price.getValue());
			// This equals price * excludedMarketPercentage / actualTargetPercentage. Example:
			// prices 2.0 and 4.0 with 4.0 fixed and target 1.0 leave 0.75 for the other. 2.0 * 0.5
			// / 0.75 gives 1.33. A target at or below the fixed share gives infinite or negative
			// prices.
			double updatedPrice = 1.0 / ((1.0/price.getValue()) * (actualTargetPercentage / excludedMarketPercentage));
			log.debug("adjustPrices: Runner {} price {} changes to {}", price.getKey(), price.getValue(), updatedPrice);
			// Replacing the value of an existing key while iterating does not change the map's
			// structure, so the iteration continues.
			workingPrices.put(price.getKey(), updatedPrice);
		}
		
		// Use a copy of the original pricing treemap, but change the values based on our working copy.
		
		log.debug("adjustPrices: Now updating a duplicate copy of the original pricing treemap");
		
		// Start from the full original so that fixed, null and zero entries come back as they
		// were.
		TreeMap<Integer, Double> adjustedPrices = new TreeMap<Integer, Double>(originalPrices);
		for (Map.Entry<Integer, Double> updatedPrice : workingPrices.entrySet()) {
			log.debug("adjustPrices: Adjusting Runner {} values from old price {} to new price {}", updatedPrice.getKey(), adjustedPrices.get(updatedPrice.getKey()), updatedPrice.getValue());
			adjustedPrices.put(updatedPrice.getKey(), updatedPrice.getValue());
		}
		
		// Round prices to standard values if necessary, then return it to the method caller.
		
		if (roundToStandardisedValues)
			return roundToStandardisedValues(adjustedPrices, ensureSeparation);
		else	
			return adjustedPrices;
	}

}
