/*
 * The match outcomes a price can apply to, home, away or draw, each with a display label.
 */
package com.ei.hcp;

public enum MatchPriceType {
	HOME("Home"), AWAY("Away"), DRAW("Draw");

	private String description;

	private MatchPriceType(String description) {
		this.description = description;
	}

	public String getDescription() {
		return description;
	}
}
