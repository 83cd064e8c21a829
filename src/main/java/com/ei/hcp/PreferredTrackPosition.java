package com.ei.hcp;

/**
 * Enumeration of the preferred track position.
 */
public enum PreferredTrackPosition {
	/**
	 * Ordered from inside to outside of the track.
	 */
	RAIL, MIDDLE, WIDE
}
