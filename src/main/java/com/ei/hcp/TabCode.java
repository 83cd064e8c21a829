/*
 * TAB codes whose string code equals each constant's name.
 */
package com.ei.hcp;

public enum TabCode {
	NSW("NSW"), QLD("QLD"), VIC("VIC");

	private String code;

	private TabCode(String code) {
		this.code = code;
	}

	public String getCode() {
		return this.code;
	}
}
