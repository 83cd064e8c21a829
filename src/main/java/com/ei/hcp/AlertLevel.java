/*
 * Three alert levels declared from lowest to highest, so ordinal and compareTo follow that order.
 */
package com.ei.hcp;

public enum AlertLevel {
	LOW, MEDIUM, HIGH
}
