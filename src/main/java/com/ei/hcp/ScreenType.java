/*
 * Kinds of screen: result, prediction, and sendout.
 */
package com.ei.hcp;

public enum ScreenType {
	RESULT, PREDICTION, SENDOUT
}
