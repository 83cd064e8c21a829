/*
 * Rule categories, here a single greyhound comment category with its display name.
 */
package com.ei.hcp;

public enum RuleCategory {
	GREYHOUND_COMMENT("Greyhound Comments");

	private String _description;

	private RuleCategory(final String description) {
		_description = description;
	}

	public String getDescription() {
		return _description;
	}
}
