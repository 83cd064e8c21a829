/*
 * Splits competitor types into races and sports, each group with a description. getCompetitorTypes
 * builds that group's member list anew on every call.
 */
package com.ei.hcp;

import java.util.ArrayList;
import java.util.List;

public enum CompetitorTypeGroup {
	RACES("Races"), SPORTS("Sports");

	private String _description;

	private CompetitorTypeGroup(final String description) {
		_description = description;
	}

	public String getDescription() {
		return _description;
	}

	/**
	 * Returns a fresh mutable list on each call, so callers may modify it.
	 */
	public List<CompetitorType> getCompetitorTypes() {
		//@formatter:off
		switch (this) {
			case RACES:
				// An anonymous ArrayList subclass filled in an instance initialiser; being a
				// serializable class it declares its own serialVersionUID.
				return new ArrayList<CompetitorType>() {
					private static final long serialVersionUID = 1L;

					{
						add(CompetitorType.GREYHOUND);
						add(CompetitorType.HARNESS);
						add(CompetitorType.THOROUGHBRED);
					}
				};
			// Nine sports in an order that differs from their declaration order in CompetitorType,
			// so callers iterating this list see this order.
			case SPORTS:
				return new ArrayList<CompetitorType>() {
					private static final long serialVersionUID = 1L;

					{
						add(CompetitorType.AFL);
						add(CompetitorType.A_LEAGUE);

						add(CompetitorType.NRL);
						add(CompetitorType.NFL);
						add(CompetitorType.SUPER_14);
						add(CompetitorType.CRICKET);
						add(CompetitorType.EPL);
						add(CompetitorType.INTL_SOC);
						add(CompetitorType.RUGBY);
					}
				};
		}
		// Reached only by a constant with no case above; RACES and SPORTS both return earlier.
		return null;
		//@formatter:on
	}
}
