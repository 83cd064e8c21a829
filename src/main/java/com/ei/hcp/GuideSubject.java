/*
 * What a guide covers: a meeting, a race, or a field member.
 */
package com.ei.hcp;

public enum GuideSubject {
	MEETING, RACE, FIELD_MEMBER
}
