/*
 * Holds the same six colours as the exotics colour enum, each with a config value and a display
 * name. Each colour's config value is lower-case with no spaces.
 */
package com.ei.hcp.sendout;

public enum SendoutSportsScreenColour {
	BLUE("blue","Blue"),
	BROWN("brown", "Brown"),
	GREEN("green", "Green"),
	GREY("grey", "Grey"),
	LIGHT_BLUE("lightblue", "Light Blue"),
	PURPLE("purple", "Purple");
	
	private String _configValue = null;
	private String _displayName = null;
	
	private SendoutSportsScreenColour(String configValue, String displayName) {
		_configValue = configValue;
		_displayName = displayName;
	}

	public String getConfigValue() {
		return _configValue;
	}

	public String getDisplayName() {
		return _displayName;
	}
}
