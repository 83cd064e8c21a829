/*
 * Betting markets a guide can target, each with a display description; NSWTAB and VICTAB share
 * identical description text.
 */
package com.ei.hcp;

public enum GuideMarket {
	NSWTAB("TABCORP (NSW/VIC/ACT)"), UNITAB("UBET (QLD/SA/TAS/NT)"), VICTAB("TABCORP (NSW/VIC/ACT)"), WATAB(
			"OZBET (WA)");

	private String description;

	private GuideMarket(String description) {
		this.description = description;
	}

	public String getDescription() {
		return this.description;
	}
}
