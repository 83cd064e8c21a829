/*
 * Sports a team can belong to, with display names; convert resolves by exact constant name via
 * valueOf. Some descriptions differ from CompetitorType's, as for SUPER_14.
 */
package com.ei.hcp;

public enum SportsTeamType {
	A_LEAGUE("A League"), AFL("AFL"), EPL("English Premier League"), NFL("NFL"), NRL("NRL"), SUPER_14(
			"Super 14"), CRICKET("Cricket"), RUGBY("Rugby"), INTL_SOC("International Soccer");

	private String description;

	private SportsTeamType(final String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}

	public static SportsTeamType convert(String name) {
		return SportsTeamType.valueOf(name);
	}
}
