/*
 * Pairs each of six screen colours with a config value and a readable display name. Both are fixed
 * when each constant is built and are read through getters.
 */
package com.ei.hcp.sendout;

public enum SendoutExoticsScreenColour {
	BLUE("blue","Blue"),
	BROWN("brown", "Brown"),
	GREEN("green", "Green"),
	GREY("grey", "Grey"),
	LIGHT_BLUE("lightblue", "Light Blue"),
	PURPLE("purple", "Purple");
	
	private String _configValue = null;
	private String _displayName = null;
	
	private SendoutExoticsScreenColour(String configValue, String displayName) {
		_configValue = configValue;
		_displayName = displayName;
	}

	/**
	 * Lower-case with no spaces; for example, LIGHT_BLUE gives "lightblue".
	 */
	public String getConfigValue() {
		return _configValue;
	}

	public String getDisplayName() {
		return _displayName;
	}
}
