/*
 * Static helpers for greyhound handicapping. They turn time gaps into dog lengths, subtract check
 * penalties, and derive integer ratings against a par time. They also move finish and sectional
 * times between races by keeping the margin over par, and check entered times against par.
 * getRating and translateFinishTimeToAnotherRace both start from
 * getFinishTimeAdjustedForTotalChecks. Sectional translation can rescale the margin using the
 * par-time brackets from getSectionalTimeBracket. No mutable state is shared; every method reads
 * only its arguments and the HandicappingConstants dog lengths.
 */
package com.ei.hcp.util;

import com.ei.hcp.HandicappingConstants;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class RaceCalculations
{
	private static final Logger log = LoggerFactory.getLogger(RaceCalculations.class);
	
	/**
	 * Multiplier that turns seconds over par into rating points in getRating, matching the "* 100"
	 * in that method's formula.
	 */
	private static DecimalNumber oneHundred = new DecimalNumber(1000000L, 4, 2);



	/**
	 * Coarse class of a sectional par time. Only the pair of source and target brackets matters,
	 * because it picks one of the six scale factors below.
	 */
	private enum SectionalTimeBracket
	{
		SHORT, MEDIUM, LONG;
	}

	/**
	 * Upper limits of the SHORT and MEDIUM brackets. getSectionalTimeBracket puts a time exactly
	 * equal to a boundary in the lower bracket.
	 */
	static final DecimalNumber SHORT_SECTIONAL_TIME_BRACKET_BOUNDARY = new DecimalNumber(85000L, 4, 2);
	static final DecimalNumber LONG_SECTIONAL_TIME_BRACKET_BOUNDARY = new DecimalNumber(115000L, 4, 2);

	// Short to medium = 1.5
	static final DecimalNumber SECTIONAL_TIME_SCALE_FACTOR_SHORT_TO_MEDIUM = new DecimalNumber(15000L, 4, 2);

	// Short to long = 2.0
	static final DecimalNumber SECTIONAL_TIME_SCALE_FACTOR_SHORT_TO_LONG = new DecimalNumber(20000L, 4, 2);

	// Medium to long = 1.0 / 0.75 = 1.33
	static final DecimalNumber SECTIONAL_TIME_SCALE_FACTOR_MEDIUM_TO_LONG = new DecimalNumber(13300L, 4, 2);

	// Medium to short = 0.66
	static final DecimalNumber SECTIONAL_TIME_SCALE_FACTOR_MEDIUM_TO_SHORT = new DecimalNumber(6600L, 4, 2);

	// Long to short = 1.0 / 2.0 = 0.5
	static final DecimalNumber SECTIONAL_TIME_SCALE_FACTOR_LONG_TO_SHORT = new DecimalNumber(5000L, 4, 2);

	// Long to medium = 0.75
	static final DecimalNumber SECTIONAL_TIME_SCALE_FACTOR_LONG_TO_MEDIUM = new DecimalNumber(7500L, 4, 2);

	/**
	 * Private so the class is only used through its static methods.
	 */
	private RaceCalculations()
	{
	};

	public static DecimalNumber convertTimeIntervalAtFinishToDogLengths(DecimalNumber timeInterval)
	{
		// Lengths are the time gap divided by the per-length time used for whole-race figures. The
		// quotient goes through double, then is scaled by 100 into a DecimalNumber.
		double lengths = timeInterval.toDouble() / HandicappingConstants.getDogLengthForTotalCalculations().toDouble();
		return new DecimalNumber(LongToDecimalConversion.multiplyDoubleBy100(lengths), 2, 2);
	}

	public static DecimalNumber convertTimeIntervalAtSectionToDogLengths(DecimalNumber timeInterval)
	{
		// Same conversion as the finish version, but it uses the sectional dog length, so an equal
		// gap can give a different number of lengths.
		double lengths = timeInterval.toDouble() / HandicappingConstants.getDogLengthForSectionalCalculations().toDouble();
		return new DecimalNumber(LongToDecimalConversion.multiplyDoubleBy100(lengths), 2, 2);
	}

	public static DecimalNumber getFinishTimeAdjustedForTotalChecks(DecimalNumber finishTime, DecimalNumber checks)
	{
		// A null checks value means no penalty, so the finish time comes back unchanged. A null
		// finish time passes through as null.
		if (finishTime == null || checks == null) return finishTime;
		return finishTime.subtract(checks.multiply(HandicappingConstants.getDogLengthForTotalCalculations()));
	}

	public static DecimalNumber getSectionalTimeAdjustedForSectionalChecks(DecimalNumber finishTime, DecimalNumber checks)
	{
		if (finishTime == null || checks == null) return finishTime;
		return finishTime.subtract(checks.multiply(HandicappingConstants.getDogLengthForSectionalCalculations()));
	}

	/**
	 * Rating = (FinishTime - Checks * DogLength - ParTime) * 100 + RatingAdjustment
	 */
	public static Integer getRating(DecimalNumber finishTime, DecimalNumber checks, DecimalNumber parTime, Integer ratingAdjustment)
	{
		// A missing check count is allowed, since the adjustment then keeps the raw time. A
		// missing finish or par time gives no rating.
		if (finishTime == null || parTime == null) return null;

		log.trace("Calculating a rating from finish time [{}], checks [{}], par time [{}], rating adjustment [{}]", finishTime, checks, parTime, ratingAdjustment);

		DecimalNumber adjustedFinishTime = getFinishTimeAdjustedForTotalChecks(finishTime, checks);
		
		log.trace("Adjusted finish time = {}", adjustedFinishTime);

		DecimalNumber adjustedFinishTimeSecondsOverParTime = adjustedFinishTime.subtract(parTime);

		log.trace("Adjusted finish time seconds over par time = {}", adjustedFinishTimeSecondsOverParTime);

		// A time faster than par after checks gives a negative rating before the adjustment is
		// added.
		Long rating = adjustedFinishTimeSecondsOverParTime.multiply(oneHundred).getWholeNumber();

		log.trace("Rating (before adjustment) = {}", rating);
		
		if (ratingAdjustment != null)
		{
			rating += ratingAdjustment.intValue(); 
		}

		log.trace("Rating (after adjustment) = {}", rating);

		// The Long is narrowed to int, keeping only its low 32 bits.
		return rating.intValue();
	}

	public static DecimalNumber translateFinishTimeToAnotherRace(DecimalNumber sourceRaceFinishTime, DecimalNumber sourceRaceChecks, DecimalNumber sourceRaceParTime, DecimalNumber targetRaceParTime)
	{
		// The result is the source's adjusted margin over its own par, added to the target par.
		// Checks are optional, as in getRating.
		if (sourceRaceFinishTime == null || sourceRaceParTime == null || targetRaceParTime == null) return null;

		DecimalNumber sourceRaceAdjustedFinishTime = getFinishTimeAdjustedForTotalChecks(sourceRaceFinishTime, sourceRaceChecks);

		return targetRaceParTime.add(sourceRaceAdjustedFinishTime.subtract(sourceRaceParTime));
	}

	public static DecimalNumber translateSectionalTimeToAnotherRace(DecimalNumber sourceRaceSectionalTime, DecimalNumber sourceRaceSectionalParTime,
			DecimalNumber targetRaceSectionalParTime, boolean useParTimeScaling)
	{
		if (sourceRaceSectionalTime == null || sourceRaceSectionalParTime == null || targetRaceSectionalParTime == null) return null;

		// Set the scale factor by default to 1.0 (no scaling)
		DecimalNumber scaleFactor = new DecimalNumber(10000L, 4, 2);

		// Same-bracket pairs match no branch and keep the 1.0 default, as does turning scaling
		// off. The factors for opposite directions are set as rough reciprocals, for example 1.5
		// against 0.66.
		if (useParTimeScaling)
		{
			SectionalTimeBracket sourceRaceSectionalParTimeBracket = getSectionalTimeBracket(sourceRaceSectionalParTime);
			SectionalTimeBracket targetRaceSectionalParTimeBracket = getSectionalTimeBracket(targetRaceSectionalParTime);

			if (sourceRaceSectionalParTimeBracket == SectionalTimeBracket.SHORT)
			{
				if (targetRaceSectionalParTimeBracket == SectionalTimeBracket.MEDIUM)
				{
					scaleFactor = SECTIONAL_TIME_SCALE_FACTOR_SHORT_TO_MEDIUM;
				}
				else if (targetRaceSectionalParTimeBracket == SectionalTimeBracket.LONG)
				{
					scaleFactor = SECTIONAL_TIME_SCALE_FACTOR_SHORT_TO_LONG;
				}
			}
			else if (sourceRaceSectionalParTimeBracket == SectionalTimeBracket.MEDIUM)
			{
				if (targetRaceSectionalParTimeBracket == SectionalTimeBracket.SHORT)
				{
					scaleFactor = SECTIONAL_TIME_SCALE_FACTOR_MEDIUM_TO_SHORT;
				}
				else if (targetRaceSectionalParTimeBracket == SectionalTimeBracket.LONG)
				{
					scaleFactor = SECTIONAL_TIME_SCALE_FACTOR_MEDIUM_TO_LONG;
				}
			}
			else if (sourceRaceSectionalParTimeBracket == SectionalTimeBracket.LONG)
			{
				if (targetRaceSectionalParTimeBracket == SectionalTimeBracket.SHORT)
				{
					scaleFactor = SECTIONAL_TIME_SCALE_FACTOR_LONG_TO_SHORT;
				}
				else if (targetRaceSectionalParTimeBracket == SectionalTimeBracket.MEDIUM)
				{
					scaleFactor = SECTIONAL_TIME_SCALE_FACTOR_LONG_TO_MEDIUM;
				}
			}
		}

		// Example: medium source 0.20s over par with a long target gives 0.20 * 1.33 = 0.266s over
		// the target par.
		return targetRaceSectionalParTime.add((sourceRaceSectionalTime.subtract(sourceRaceSectionalParTime)).multiply(scaleFactor));
	}

	/**
	 * This methods calculates the rating adjustment needed if a forecast is applied to the result of another distance.
	 * NOTE: It always returns a rating for converting from the first distance to the second, so swapping the distances
	 * changes the sign of the linear part of the adjustment.
	 */
	public static int calculateDistanceBasedRatingAdjustment(int sourceDistance, int targetDistance)
	{
		double factorA = 5.7195;
		double factorB = 31.981;
		double factorC = 0.8;
		double factorD = 8;

		// Log curve mapping a distance to a group number. For example, 400 gives about 2.287 and
		// 500 about 3.563. A distance of 0 gives negative infinity, which the clamp below lifts to
		// 1.
		double sourceDistanceGroup = factorA * Math.log(sourceDistance) - factorB;
		double targetDistanceGroup = factorA * Math.log(targetDistance) - factorB;

		// Groups are held between 1 and 6, so distances beyond either end of the curve all count
		// as the end group.
		double sourceDistanceGroupConstrained = Math.min(6, Math.max(1, sourceDistanceGroup));
		double targetDistanceGroupConstrained = Math.min(6, Math.max(1, targetDistanceGroup));

		double distanceGroupDifference = targetDistanceGroupConstrained - sourceDistanceGroupConstrained;

		// Rating Adjustment = (0.8 * difference^2) + (8 * difference)
		double ratingDifference = factorC * (Math.pow(distanceGroupDifference, 2)) + factorD * distanceGroupDifference;

		// Traced for 400 to 500: the difference is 1.276, so 0.8 * 1.628 + 8 * 1.276 = 11.51,
		// which rounds to 12. From 500 to 400 the difference is -1.276, giving 1.302 - 10.208 =
		// -8.906, which rounds to -9.
		return (int) Math.round(ratingDifference);
	}

	/**
	 * The sectional time had better not be less than the sectional par time, therefore return an error message if it
	 * is. Also, the sectional time had better not be worse than 1.0s over the sectional par time otherwise return an
	 * error message as well.
	 */
	public static String isSectionalTimeValid(DecimalNumber sectionalTime, DecimalNumber sectionalParTime)
	{
		// The margin is checked on its raw shifted value. Any margin below zero is rejected, and
		// so is any above 10000, which the message reports as 1s. A null return means the time is
		// accepted.
		DecimalNumber sectionalTimeOverPar = sectionalTime.subtract(sectionalParTime);
		if (sectionalTimeOverPar.getDecimalShiftedValue() < 000)
		{
			return "The sectional time entered is less than the sectional par time [" + sectionalParTime + "s]";
		}
		else if (sectionalTimeOverPar.getDecimalShiftedValue() > 10000)
		{
			return "The time entered is more than 1s over the sectional par time [" + sectionalParTime + "s]";
		}
		else
		{
			return null;
		}
	}

	/**
	 * Return an error message if the time entered for the overall race is less than the par time or more than
	 * 3.5s over the par time.
	 */
	public static String isOverallTimeValid(DecimalNumber overallTime, DecimalNumber overallParTime)
	{
		// Same check as the sectional one, but with 35000 as the upper limit, which the message
		// reports as 3.5s. A margin of exactly zero or exactly the limit is accepted.
		DecimalNumber timeOverPar = overallTime.subtract(overallParTime);

		if (timeOverPar.getDecimalShiftedValue() < 0000)
		{
			return "The time entered is less than the par time [" + overallParTime + "s]";
		}
		else if (timeOverPar.getDecimalShiftedValue() > 35000)
		{
			return "The time entered is more than 3.5s over the par time [" + overallParTime + "s]";
		}
		else
		{
			return null;
		}
	}

	private static SectionalTimeBracket getSectionalTimeBracket(DecimalNumber sectionalTime)
	{
		// Each pair of comparisons reads as "strictly greater than the boundary". So SHORT covers
		// times up to and including the first boundary, MEDIUM runs up to and including the
		// second, and LONG is anything above it.
		if (sectionalTime.compareTo(SHORT_SECTIONAL_TIME_BRACKET_BOUNDARY) >= 0 && sectionalTime.compareTo(SHORT_SECTIONAL_TIME_BRACKET_BOUNDARY) != 0)
		{
			if (sectionalTime.compareTo(LONG_SECTIONAL_TIME_BRACKET_BOUNDARY) >= 0 && sectionalTime.compareTo(LONG_SECTIONAL_TIME_BRACKET_BOUNDARY) != 0)
			{
				return SectionalTimeBracket.LONG;
			}
			else
			{
				return SectionalTimeBracket.MEDIUM;
			}
		}
		else
		{
			return SectionalTimeBracket.SHORT;
		}
	}

}
