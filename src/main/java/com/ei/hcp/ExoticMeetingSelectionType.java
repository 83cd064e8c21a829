/*
 * Two kinds of exotic meeting selection, regular and value.
 */
package com.ei.hcp;

public enum ExoticMeetingSelectionType {
	REGULAR, VALUE
}
