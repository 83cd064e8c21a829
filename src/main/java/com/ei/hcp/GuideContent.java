/*
 * Two kinds of guide content, ratings or prices.
 */
package com.ei.hcp;

public enum GuideContent {
	RATINGS, PRICES
}
