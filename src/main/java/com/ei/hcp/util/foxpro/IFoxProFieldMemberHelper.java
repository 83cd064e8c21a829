package com.ei.hcp.util.foxpro;

import java.util.Date;

/**
 * Implementations give form figures built from at most numberOfRaces earlier races, with no more
 * than formFigsLimit figures returned.
 */
public interface IFoxProFieldMemberHelper {
	
	/**
	 * Get the form figures for the given animal and race date.
	 * @param animalId
	 * @param performedDate
	 * @param numberOfRaces - The number of previous races to take into account when calculating form figures.
	 * @param formFigsLimit - The maximum number of form figures to return.
	 */
	String getFormFigsForHorse(long animalId, Date performedDate, int numberOfRaces, int formFigsLimit);
}
