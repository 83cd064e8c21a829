/*
 * Racing codes and sports, each with a display description and the code the aggregator uses for
 * it. convert resolves a constant from its exact name.
 */
package com.ei.hcp;

public enum CompetitorType {
	THOROUGHBRED("Thoroughbred", "TH"), GREYHOUND("Greyhound", "GR"), HARNESS("Harness", "HA"), A_LEAGUE("A League",
			"ALEAGUE"), AFL("AFL", "AFL"), EPL("English Premier League", "EPL"), NFL("NFL", "NFL"), NRL("NRL", "NRL"), SUPER_14(
					"Super Rugby", "SUPERRUGBY"), CRICKET("Cricket", "CRICKET"), RUGBY("Rugby", "RUGBYINT"), INTL_SOC(
							"International Soccer", "INTLSOC");

	private final String description;

	// the internal code used by the aggregator
	private final String aggregatorCode;

	private CompetitorType(final String description, final String aggregatorCode) {
		this.description = description;
		this.aggregatorCode = aggregatorCode;
	}

	/**
	 * A constant built through this constructor would return null from getAggregatorCode; every
	 * constant declared above uses the two-argument form.
	 */
	private CompetitorType(final String description) {
		this.description = description;
		aggregatorCode = null;
	}

	public String getDescription() {
		return description;
	}

	public String getAggregatorCode() {
		return aggregatorCode;
	}

	/**
	 * Delegates to valueOf, so the name must match a constant exactly, case included; an unknown
	 * name throws IllegalArgumentException and null throws NullPointerException.
	 */
	public static CompetitorType convert(String name) {
		return CompetitorType.valueOf(name);
	}
}
