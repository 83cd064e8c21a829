/*
 * Two PDF guide layouts, a long one and a short one.
 */
package com.ei.hcp;

public enum GuideFormat {
	PDF_LONG, PDF_SHORT
}
