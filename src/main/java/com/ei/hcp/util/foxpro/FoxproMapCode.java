package com.ei.hcp.util.foxpro;

/**
 * Speed-map position given by a FOXPRO map code, ordered from the front.
 */
public enum FoxproMapCode {
	/**
	 * Declared from the front backwards, so ordinal and compareTo order follows running position.
	 */
	LEADER, ON_PACE, MIDFIELD, BACKMARKER
}
