package com.ei.hcp.sendout;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class SendoutCalculations {
	
	public static Double DEFAULT_PERCENTAGE = 0.8D;
	
	/**
	 * Code for full market repricing calculations.  Each price is divided by the
	 * scaling factor and rounded to one decimal place.
	 * 
	 * @param scalingFactor
	 * @param originalPrices
	 * @return a map containing the newly calculated prices, or null if the scaling factor is not positive
	 */
	public static Map<Object, Double> repriceMarket(Double scalingFactor, Map<Object, Double> originalPrices) {
		
		Map<Object, Double> newPrices = null;
		DecimalFormat oneDp = new DecimalFormat("0.0", DecimalFormatSymbols.getInstance(Locale.ROOT));

		// A null or non-positive factor skips the loop entirely and the method returns null rather
		// than an empty map.
		if(scalingFactor != null && scalingFactor > 0) {
			
			newPrices = new HashMap<Object, Double>();
			
			for(Map.Entry<Object, Double> priceEntry : originalPrices.entrySet()) {
				
				// A value of 4.0 with scaling factor 0.8 gives 5.0; a null price throws on
				// unboxing.
				Double newPrice = priceEntry.getValue() / scalingFactor;
				// Rounds by formatting and reparsing, so 1234.56 becomes "1234.6" in any default locale.
				newPrices.put(priceEntry.getKey(), Double.valueOf(oneDp.format(newPrice)));
			}
		}
	
		return newPrices;
	}	
	
	/**
	 * Code for full market percentage calculations.  Sums the reciprocal of
	 * every positive price.
	 * 
	 * @param prices
	 * @return the cumulative market percentage
	 */
	public static Double calculateMarketPercentage(Map<Object, Double> prices) {
	
		Double cumulativePercent = 0D;
		
		if(prices != null) {
			
			for(Double price : prices.values()) {
				
				if(price != null && price > 0) {
					// Prices 2.0 and 4.0 give 0.5 + 0.25 = 0.75; null and non-positive prices are
					// skipped so they cannot divide by zero.
					cumulativePercent += 1D / price;
				}
			}
		}
		
		return cumulativePercent;
	}	
}
