/*
 * Built-in accounts the system acts under. Each has a login username, which for every constant
 * here equals the constant's name, and a display description.
 */
package com.ei.hcp;

public enum SystemUserAccount {
	AUTO_PREDICT("AUTO_PREDICT", "Auto Predict"), FOXPRO_IMPORT("FOXPRO_IMPORT", "Foxpro Import"), GRV_IMPORT(
			"GRV_IMPORT", "GRV Import"), GUEST("GUEST", "Guest"), SUREPICK_IMPORT("SUREPICK_IMPORT",
					"Surepick Import"), HARNESS_IMPORT("HARNESS_IMPORT", "Harness Import");

	private String username;
	private String description;

	/**
	 * Nothing ties the username to name(), so a new constant can give a different username.
	 */
	private SystemUserAccount(final String username, String description) {
		this.username = username;
		this.description = description;
	}

	public String getUsername() {
		return username;
	}

	public String getDescription() {
		return description;
	}
}
