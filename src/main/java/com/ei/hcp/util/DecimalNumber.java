package com.ei.hcp.util;

import java.io.Serializable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Class for holding decimal numbers in a long storage container.  To enable shifting of
 * the decimal point to, for example, 05.30 to save normalization of the calculated value.
 */
public class DecimalNumber implements Serializable, Comparable<DecimalNumber> {

	/**
	 * Instances hold a long scaled by a power of ten, e.g. 530 with shift 2 means 5.30.
	 */
	private static Logger _log = LoggerFactory.getLogger(DecimalNumber.class);
	private static final long serialVersionUID = 1L;
	
	private long decimalShiftedValue = 0;
	
	/**
	 * Number of decimal places the stored long is shifted by.
	 */
	private int decimalPlaceShiftCount = 0;
	
	/**
	 * Affects only toString; arithmetic uses the shift count.
	 */
	private int decimalPlacesForDisplay = 0;
	
	/**
	 * Constructor
	 * 
	 * @param decimalShiftedValue
	 * @param decimalPlaceShiftCount
	 * @param decimalPlacesForDisplay
	 */
	public DecimalNumber(long decimalShiftedValue, int decimalPlaceShiftCount, int decimalPlacesForDisplay) {
	
		this.decimalShiftedValue = decimalShiftedValue;
		
		this.decimalPlaceShiftCount = decimalPlaceShiftCount;

		this.decimalPlacesForDisplay = decimalPlacesForDisplay;
	}
	
	/**
	 * This returns the value as a string in the (expected) standard format.
	 * It assumes the settings used to set up the object are correct
	 * 
	 * @return the value as a string
	 */
	public String toString() {
		
		return LongToDecimalConversion.divideLongReturningStringWithDecimalPlaces(this.decimalShiftedValue, 
				this.decimalPlaceShiftCount, this.decimalPlacesForDisplay);
	}

	/**
	 * Method to check equality of objects
	 */
	public boolean equals(Object obj) {
        if (obj==this) {
        	return true;
        }

        if (!(obj instanceof DecimalNumber)) {
        	return false;
        }
 
        // Compares via doubles, so 530/2 equals 53/1; hashCode hashes the same double to match.
        double self = 
      	  this.getDecimalShiftedValue() / Math.pow(10, this.getDecimalPlaceShiftCount());
      
        DecimalNumber objTemp = (DecimalNumber) obj;
        
        double other = objTemp.getDecimalShiftedValue() / 
      	  Math.pow(10, objTemp.getDecimalPlaceShiftCount()); 
        
        return self == other;

	}

	/**
	 * Hash of the double value, so that numbers equal across shifts hash alike
	 */
	public int hashCode() {
		return Double.valueOf(this.toDouble()).hashCode();
	}
	
	/**
	 * Method for dividing the current value by another one passed in
	 * 
	 * @param other
	 * @return the new DecimalNumber
	 */
	public DecimalNumber divideBy(DecimalNumber other) {
		
		// Dividing by a zero value gives infinity or NaN in double before conversion.
		double result = this.toDouble() / other.toDouble(); 
		
		// Result is always held to four places and shown to two, e.g. 1.00 / 3.00 stores 3333.
		DecimalNumber newDN = new DecimalNumber(LongToDecimalConversion.multiplyDoubleBy10000(result), 4, 2);
		
		return newDN;
	}

	
	/**
	 * Method for multiplying the current value by another one passed in
	 * TODO need to ensure this is suitably handled when there is a loss of accuracy from data
	 * 
	 * @param other
	 * @return the new DecimalNumber
	 */
	public DecimalNumber multiply(DecimalNumber other) {
		
		int maxDecimalPlaceShiftCount = 
			Math.max(this.getDecimalPlaceShiftCount(), other.getDecimalPlaceShiftCount());
		
		int maxDecimalPlaceDisplayCount =
			Math.max(this.getDecimalPlacesForDisplay(), other.getDecimalPlacesForDisplay());
		
		long myBaseValue = 0;
		long otherBaseValue = 0;
		
		// Both operands are first brought to the larger shift, e.g. 5 (shift 1) becomes 50 at
		// shift 2.
		if(this.getDecimalPlaceShiftCount() == other.getDecimalPlaceShiftCount()) {
			myBaseValue = this.getDecimalShiftedValue();
			otherBaseValue = other.getDecimalShiftedValue();
		}
		else {
			
			myBaseValue = this.getDecimalShiftedValue() * (long) Math.pow(10, maxDecimalPlaceShiftCount - this.getDecimalPlaceShiftCount());
			otherBaseValue = other.getDecimalShiftedValue() * (long) Math.pow(10, maxDecimalPlaceShiftCount - other.getDecimalPlaceShiftCount());
		}
		
		// The product has twice the shift, so dividing by 10^shift restores it; 150 × 200 at shift
		// 2 gives 30000 / 100 = 300, i.e. 3.00. Truncation drops extra digits and large values can
		// overflow the long.
		long rawResult = myBaseValue * otherBaseValue;
		
		long shiftedResult = rawResult / 
			(long) Math.pow(10, 
					maxDecimalPlaceShiftCount);
			
		DecimalNumber newDN = new DecimalNumber(shiftedResult, 
				maxDecimalPlaceShiftCount, maxDecimalPlaceDisplayCount);
	
		return newDN;
	}

	/**
	 * Method for adding a DecimalNumber to the current value
	 * 
	 * @param other
	 * @return the new DecimalNumber
	 */
	public DecimalNumber add(DecimalNumber other) {
		
		// With equal shifts the display places of this value are kept, even if the other shows
		// more.
		if(this.getDecimalPlaceShiftCount() == other.getDecimalPlaceShiftCount()) {
			return new DecimalNumber(
					this.getDecimalShiftedValue() + other.getDecimalShiftedValue(), 
					this.getDecimalPlaceShiftCount(), this.getDecimalPlacesForDisplay());
		}
		else {
			
			int maxDecimalPlaceShiftCount = 
				Math.max(this.getDecimalPlaceShiftCount(), other.getDecimalPlaceShiftCount());
			
			int maxDecimalPlaceDisplayCount =
				Math.max(this.getDecimalPlacesForDisplay(), other.getDecimalPlacesForDisplay());
			
			// Rescaling multiplies the long and can overflow for large values or big shift gaps.
			long myBaseValue = this.getDecimalShiftedValue() *
				(long) Math.pow(10, maxDecimalPlaceShiftCount - this.getDecimalPlaceShiftCount());
			
			long otherBaseValue = other.getDecimalShiftedValue() * 
				(long) Math.pow(10, maxDecimalPlaceShiftCount - other.getDecimalPlaceShiftCount());
				
			return new DecimalNumber(myBaseValue + otherBaseValue, 
					maxDecimalPlaceShiftCount, maxDecimalPlaceDisplayCount);
		}		
	}
	
	/**
	 * Method for subtracting a DecimalNumber from the current value
	 * 
	 * @param other
	 * @return the new DecimalNumber
	 */
	public DecimalNumber subtract(DecimalNumber other) {
		
		// Same alignment rules as add.
		if(this.getDecimalPlaceShiftCount() == other.getDecimalPlaceShiftCount()) {
			return new DecimalNumber(
					this.getDecimalShiftedValue() - other.getDecimalShiftedValue(), 
					this.getDecimalPlaceShiftCount(), this.getDecimalPlacesForDisplay());
		}
		else {
			
			int maxDecimalPlaceShiftCount = 
				Math.max(this.getDecimalPlaceShiftCount(), other.getDecimalPlaceShiftCount());
			
			int maxDecimalPlaceDisplayCount =
				Math.max(this.getDecimalPlacesForDisplay(), other.getDecimalPlacesForDisplay());
			
			long myBaseValue = this.getDecimalShiftedValue() *
				(long) Math.pow(10, maxDecimalPlaceShiftCount - this.getDecimalPlaceShiftCount());
			
			long otherBaseValue = other.getDecimalShiftedValue() * 
				(long) Math.pow(10, maxDecimalPlaceShiftCount - other.getDecimalPlaceShiftCount());
				
			return new DecimalNumber(myBaseValue - otherBaseValue, 
					maxDecimalPlaceShiftCount, maxDecimalPlaceDisplayCount);
		}		
	}
	
	/**
	 * Returns the double value of the number, which is the decimal shifted value
	 * divided by 10 ^ decimal shift count
	 * 
	 * @return double
	 */
	public double toDouble() {
		
		double divisor = Math.pow(10, this.getDecimalPlaceShiftCount()); 
		
		return this.getDecimalShiftedValue() / divisor;
	}	
	
	/**
	 * Returns just the whole number component of the decimal shifted value, rounded if appropriate
	 * @return
	 */
	public long getWholeNumber() {
		
		double divisor = Math.pow(10, this.getDecimalPlaceShiftCount()); 
		
		double result = this.getDecimalShiftedValue() / divisor;
		
		// Rounds half up, so 2.5 gives 3 and -2.5 gives -2.
		return Math.round(result);
	}
	
	/**
	 * This allows checking for a value less than zero without having to
	 * check handle the decimal shifts
	 * 
	 * @return
	 */
	public boolean isLessThanZero() {
		// The sign of the shifted long matches the sign of the value for any shift count.
		return this.decimalShiftedValue < 0;
	}
	
	/**
	 * Getter.  There is no setter, so the value cannot be modified once created.
	 * 
	 * @return the decimal shifted value
	 */
	public long getDecimalShiftedValue() {
		return decimalShiftedValue;
	}

	/**
	 * Getter.  There is no setter, so the value cannot be modified once created.
	 * 
	 * @return the amount of decimal place shift
	 */
	public int getDecimalPlaceShiftCount() {
		return decimalPlaceShiftCount;
	}

	/**
	 * Getter.  There is no setter, so the value cannot be modified once created.
	 * 
	 * @return the decimal places to be used for display
	 */
	public int getDecimalPlacesForDisplay() {
		return decimalPlacesForDisplay;
	}	
	
	/**
	 * Compares another DecimalNumber for order.  Returns a negative integer, zero, 
	 * or a positive integer as this object is less than, equal to, or greater 
	 * than the specified object.
	 * 
	 * @param other
	 * @return
	 */
	public int compareTo(DecimalNumber other) {
				
		int maxDecimalPlaceShiftCount = 
			Math.max(this.getDecimalPlaceShiftCount(), other.getDecimalPlaceShiftCount());
		
		long myBaseValue = 0;
		long otherBaseValue = 0;
		
		if(this.getDecimalPlaceShiftCount() == other.getDecimalPlaceShiftCount()) {
			myBaseValue = this.getDecimalShiftedValue();
			otherBaseValue = other.getDecimalShiftedValue();
		}
		else {
			
			// Aligns shifts before comparing, so 1.5 (15, shift 1) and 1.50 (150, shift 2) compare
			// equal.
			myBaseValue = this.getDecimalShiftedValue() * (long) Math.pow(10, maxDecimalPlaceShiftCount - this.getDecimalPlaceShiftCount());
			otherBaseValue = other.getDecimalShiftedValue() * (long) Math.pow(10, maxDecimalPlaceShiftCount - other.getDecimalPlaceShiftCount());

		}
		
		return Long.compare(myBaseValue, otherBaseValue);
	}
}
