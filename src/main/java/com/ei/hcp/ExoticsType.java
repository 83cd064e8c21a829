/*
 * Exotic bet types with display names; convert resolves one by exact constant name via valueOf and
 * throws for unknown names.
 */
package com.ei.hcp;

public enum ExoticsType {
	QUADDIE("Quaddie"), BIG_SIX("Big Six");

	private String _description;

	private ExoticsType(final String description) {
		_description = description;
	}

	public String getDescription() {
		return _description;
	}

	public static ExoticsType convert(String value) {
		return ExoticsType.valueOf(value);
	}

}
