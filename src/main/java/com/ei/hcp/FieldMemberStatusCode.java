/*
 * Statuses a field member can hold. It converts GRV status codes, either single letters or
 * numbers, to a status, and gives a status's lowercase initial.
 */
package com.ei.hcp;

public enum FieldMemberStatusCode {
	ABANDONED, DRAWN, DISQUALIFIED, FELL, FINISHED, NO_RACE, PULLED_UP, RESERVE, SCRATCHED, STAYED_IN_BOX, TRIPPED, UNKNOWN;

	public static FieldMemberStatusCode findByGrvStatusCode(String grvStatusCode) {
		if (grvStatusCode == null) {
			return null;
		}
		//@formatter:off
        if (grvStatusCode.equals("A"))
            return ABANDONED;
        // Letter codes are compared case-sensitively, so "b" matches nothing here and ends up
        // returning null.
        if (grvStatusCode.equals("B"))
            return STAYED_IN_BOX;
        if (grvStatusCode.equals("D"))
            return DISQUALIFIED;
        if (grvStatusCode.equals("F"))
            return FELL;
        if (grvStatusCode.equals("N"))
            return NO_RACE;
        if (grvStatusCode.equals("P"))
            return PULLED_UP;
        if (grvStatusCode.equals("R"))
            return RESERVE;
        if (grvStatusCode.equals("S"))
            return SCRATCHED;
        if (grvStatusCode.equals("T"))
            return TRIPPED;
        //@formatter:on

		// numeric codes below 10 are finishing places
		try {
			// Any integer below 10 maps to FINISHED, including "0" and negatives such as "-1";
			// "12" falls through to null, and non-numeric text throws NumberFormatException, which
			// is swallowed so it also reaches null.
			if (Integer.valueOf(grvStatusCode).intValue() < 10) {
				return FINISHED;
			}
		} catch (NumberFormatException ignored) {
		}
		// No code maps to DRAWN or UNKNOWN; unmatched input gives null.
		return null;
	}

	public static String getStatusCodeInitial(FieldMemberStatusCode code) {
		// DRAWN gives "d", and so does DISQUALIFIED, so the initial is not unique; a null code
		// throws NullPointerException.
		return code.toString().toLowerCase().substring(0, 1);
	}
}
