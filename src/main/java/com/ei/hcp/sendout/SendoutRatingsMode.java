/*
 * Holds the two ratings modes; SendoutSupport picks ODDS for thoroughbreds and RATING otherwise.
 */
package com.ei.hcp.sendout;

public enum SendoutRatingsMode {
	RATING,
	ODDS;
}
