package com.ei.hcp.util;

import java.text.NumberFormat;
import java.text.ParseException;

/**
 * Converts between doubles or decimal strings and longs scaled by a power of ten.
 */
public class LongToDecimalConversion {
	
	/**
	 * All static methods so private constructor
	 */
	private LongToDecimalConversion() {}

	/**
	 * Multiply a decimal number by 10
	 * 
	 * @param decimal number
	 * @return a long value
	 */
	public static long multiplyDoubleBy10(double decimal) {
		// Rounds rather than truncates, so 1.26 gives 13.
		return multiplyDoubleAndRoundToLong(decimal, 10);
	}

	/**
	 * Multiply a decimal number by 100
	 * 
	 * @param decimal number
	 * @return a long value
	 */
	public static long multiplyDoubleBy100(double decimal) {
		return multiplyDoubleAndRoundToLong(decimal, 100);
	}

	/**
	 * Multiply a decimal number by 1000
	 * 
	 * @param decimal Number
	 * @return a long value
	 */
	public static long multiplyDoubleBy1000(double decimal) {
		return multiplyDoubleAndRoundToLong(decimal, 1000);
	}
	
	/**
	 * Multiply a decimal number by 10000
	 * 
	 * @param decimal Number
	 * @return a long value
	 */
	public static long multiplyDoubleBy10000(double decimal) {
		return multiplyDoubleAndRoundToLong(decimal, 10000);
	}	
	
	/**
	 * Convert a long back to a double, given the number of decimal places
	 * that it has been shifted (this is integer so doesn't allow for rounding).
	 * @param value
	 * @param decimalPlaces
	 * @return a double 
	 */
	public static double convertShiftedLongToDouble(long value, int decimalPlaces) {
		
		// With value 1234 and 2 places the result is 12.34.
		return value / Math.pow(10, decimalPlaces);
	}
	
	/**
	 * Multiply a decimal number string by 10
	 * 
	 * @param decimalString
	 * @return a long value
	 * @throws ParseException if invalid
	 */
	public static long multiplyDecimalStringBy10(String decimalString) throws ParseException {
		return multiplyDecimalStringAndRoundToLong(decimalString, 10);
	}
	
	/**
	 * Multiply a decimal number string by 100
	 * 
	 * @param decimalString
	 * @return a long value
	 * @throws ParseException if invalid
	 */
	public static long multiplyDecimalStringBy100(String decimalString) throws ParseException {
		return multiplyDecimalStringAndRoundToLong(decimalString, 100);
	}

	/**
	 * Multiply a decimal number string by 1000
	 * 
	 * @param decimalString
	 * @return a long value
	 * @throws ParseException if invalid
	 */
	public static long multiplyDecimalStringBy1000(String decimalString) throws ParseException {
		return multiplyDecimalStringAndRoundToLong(decimalString, 1000);
	}
	
	/**
	 * Multiply a decimal number string by 10000
	 * 
	 * @param decimalString
	 * @return a long value
	 * @throws ParseException if invalid
	 */
	public static long multiplyDecimalStringBy10000(String decimalString) throws ParseException {
		return multiplyDecimalStringAndRoundToLong(decimalString, 10000);
	}	
	
	/**
	 * Convert a long which holds value in tenths 
	 * into a decimal value (returned as a string)
	 * to 1 decimal place
	 * 
	 * @param tenths
	 * @return a string
	 */
	public static String convertTenthsToOneDecimalPlace(long tenths) {
		return divideLongReturningStringWithDecimalPlaces(tenths, 1, 1);
	}
	
	/**
	 * Convert a long which holds value in hundredths 
	 * into a decimal value (returned as a string)
	 * to 2 decimal places
	 * 
	 * @param hundredths
	 * @return a string
	 */
	public static String convertHundredthsToTwoDecimalPlaces(long hundredths) {
		return divideLongReturningStringWithDecimalPlaces(hundredths, 2, 2);
	}
	
	/**
	 * Convert a long which holds value in thousandths 
	 * into a decimal value (returned as a string)
	 * to 1 decimal place
	 * 
	 * @param thousandths
	 * @return a string
	 */
	public static String convertThousandthsToOneDecimalPlace(long thousandths) {
		
		// 1234 thousandths gives 1.234 rounded to "1.2".
		return divideLongReturningStringWithDecimalPlaces(thousandths, 3, 1);
	}
	
	/**
	 * Convert a long which holds value in thousandths 
	 * into a decimal value (returned as a string)
	 * to 2 decimal places
	 * 
	 * @param thousandths
	 * @return a string
	 */
	public static String convertThousandthsToTwoDecimalPlaces(long thousandths) {
		
		return divideLongReturningStringWithDecimalPlaces(thousandths, 3, 2);
	}	
	
	/**
	 * Convert a long which holds value in ten-thousandths 
	 * into a decimal value (returned as a string)
	 * to 2 decimal places
	 * 
	 * @param tenThousandths
	 * @return a string
	 */
	public static String convertTenThousandthsToTwoDecimalPlaces(long tenThousandths) {
		
		return divideLongReturningStringWithDecimalPlaces(tenThousandths, 4, 2);
	}	
	
	/**
	 * Convert a long which holds value in ten-thousandths 
	 * into a decimal value (returned as a string)
	 * to 4 decimal places
	 * 
	 * @param tenThousandths
	 * @return a string
	 */
	public static String convertTenThousandthsToFourDecimalPlaces(long tenThousandths) {
		
		return divideLongReturningStringWithDecimalPlaces(tenThousandths, 4, 4);
	}	
	
	/**
	 * Convert a long which holds value to decimal string representation.  Expects the
	 * value to be reprinted with decimal places for thousandths.  So for instance if 1234 is 
	 * passed in, this will return 1.234 if decimalPlaces is set to 3
	 * 
	 * The divisorPlaces defines how much the number being returned is shifted - i.e. for 12345 -> 1.2345
	 * it would be 4, and the decimalPlaces would also be 4
	 *
	 * @param subject
	 * @param divisorPlaces
	 * @param decimalPlaces
	 * @return a string
	 */
	public static String divideLongReturningStringWithDecimalPlaces(long subject, int divisorPlaces, int decimalPlaces) {
	
		// 6000 with divisorPlaces 3 and decimalPlaces 2 gives 6.0, then padded to "6.00".
		double divisor = Math.pow(10, divisorPlaces); 
		// Very large or small doubles print in exponent form such as 1.0E7, and padding then
		// appends zeros after the exponent.
		String resultString = String.valueOf(round(subject / divisor, decimalPlaces));
		int decimalPointIndex = resultString.indexOf(".");
		StringBuffer sb = new StringBuffer(resultString);
		
		// Case for no . e.g. 6
		if(decimalPointIndex == -1) {
			sb.append(".");
			for(int i = 0; i < decimalPlaces; i++) {
				sb.append("0");
			}
		}
		// Some pre-existing decimal places, e.g. 6.1
		else {
			// Find out how many decimal places already present
			int naturalDecimalPlaces = resultString.length() - decimalPointIndex - 1;
			
			// If less than the numbers needed, add on intermediate zeros
			if(naturalDecimalPlaces < decimalPlaces) {
				// Only pads; Round already limited the digits so there is never an excess to trim.
				for(int i = 0; i < decimalPlaces - naturalDecimalPlaces; i++) {
					sb.append("0");
				}
			}
		}
		
		return sb.toString();
	}	
	
	private static long multiplyDecimalStringAndRoundToLong(
			String decimalString, int multiplier) throws ParseException{
		NumberFormat numberFormat = NumberFormat.getInstance();
		
		// Parses with the default locale, so separators depend on where it runs; trailing text
		// after a number is ignored, and input with no leading number throws ParseException.
		Number number = numberFormat.parse(decimalString);

		// Rounds half up, so "1.25" × 10 gives 13.
		return Math.round(number.doubleValue() * multiplier);
	}
	
	private static long multiplyDoubleAndRoundToLong(
			double decimal, int multiplier){ 

		return Math.round(decimal * multiplier);
	}
	
	/**
	 * Internal rounding method - rounds to the given number of decimal places
	 * @param value
	 * @param decimalPlaces
	 * @return
	 */
	private static double round(double value, int decimalPlaces) {
		double p = Math.pow(10,decimalPlaces);
		value = value * p;
		// 2.345 to 2 places may give 2.34 or 2.35 depending on the binary value of the product.
		return Math.round(value)/p;
	}	
}
