/*
 * Two kinds of guide, good things or a whole meeting.
 */
package com.ei.hcp;

public enum GuideType {
	GOOD_THINGS, MEETING
}
