/*
 * Where race results are taken from: the screen or the form.
 */
package com.ei.hcp;

public enum RaceResultsLocation {
	SCREEN, FORM
}
