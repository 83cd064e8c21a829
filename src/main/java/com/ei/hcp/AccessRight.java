/*
 * Lists the permissions that can be granted. Each permission carries a readable description, which
 * getDescription returns.
 */
package com.ei.hcp;

public enum AccessRight {
	ADMIN_REFERENCE_DATA("Administer Reference Data"),
	ADMIN_USERS("Administer Users"),
	ANALYSE_RACE("Analyse Races"),
	GENERATE_GUIDE("Generate Guides"),
	IMPORT("Allow import from data feeds"),
	RATE_RESULTS("Rate Race Results"),
	REVIEW_RESULTS("Review Race Results"),
	SENDOUT("Sendout screens to venues"),
	SYSTEM_ADMINISTRATOR("System Administrator"),
	ANALYSE_SPORTS("Analyse Sports"),
	ADMIN_SPORTS("Administer Sports"), VIEW_EXOTICS("View Exotics"), SEARCH_DOG("Search Dog"), VIEW_PRICE_GUIDES(
			"View Price Guides");

	private String description;

	/**
	 * Each constant passes its description here once, and no setter exists, so the value stays
	 * fixed after the enum loads even though the field is not final.
	 */
	private AccessRight(String description) {
		this.description = description;
	}

	public String getDescription() {
		return this.description;
	}
}
