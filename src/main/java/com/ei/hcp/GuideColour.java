/*
 * Two colour modes for guides, full colour or greyscale.
 */
package com.ei.hcp;

public enum GuideColour {
	COLOUR, GREYSCALE
}
