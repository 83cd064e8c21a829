/*
 * Names three animation lengths (short, medium and long) with no attached data.
 */
package com.ei.hcp.sendout;

public enum SendoutAnimationLength {
	SHORT,
	MEDIUM,
	LONG;
}
