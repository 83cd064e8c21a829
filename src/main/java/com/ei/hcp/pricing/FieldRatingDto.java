package com.ei.hcp.pricing;

/**
 * Orders field members best first: higher rating first, then lower sectional time, a missing one
 * after any present one, then lower field number. A null rating throws NullPointerException on
 * comparison.
 */
public class FieldRatingDto implements Comparable<FieldRatingDto> {

	private final int fieldNumber; // The field number the rating and sectional time applies to
	private final Long rating; // The field's rating
	private final Long sectionalTime; // The field's sectional time

	public FieldRatingDto(
			final int fieldNumberToUse,
			final Long ratingToUse,
			final Long sectionalTimeToUse) {

		this.fieldNumber = fieldNumberToUse;
		this.rating = ratingToUse;
		this.sectionalTime = sectionalTimeToUse;
	}

	public int getFieldNumber() {
		return this.fieldNumber;
	}

	public Long getRating() {
		return this.rating;
	}

	public Long getSectionalTime() {
		return this.sectionalTime;
	}

	@Override
	public int compareTo(FieldRatingDto o) {

		// Compare using the rating, which is the primary driver

		if (this.rating.compareTo(o.rating) != 0)
			return -this.rating.compareTo(o.rating);

		// Compare using the sectional time if ratings match and sectional times are available

		if (this.sectionalTime != null || o.sectionalTime != null) {
			// A null sectional time ranks after any present one, so the order stays transitive;
			// two nulls fall through to field number.
			if (this.sectionalTime == null || o.sectionalTime == null)
				return this.sectionalTime == null ? 1 : -1;
			if (this.sectionalTime.compareTo(o.sectionalTime) != 0)
				return this.sectionalTime.compareTo(o.sectionalTime);
		}

		// Compare using field number for the last resort.

		return Integer.compare(this.fieldNumber, o.fieldNumber);
	}
}
