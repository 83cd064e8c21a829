/*
 * Lists five sendout command codes as plain constants with no attached data.
 */
package com.ei.hcp.sendout;

public enum SendoutCommandCode {
	
	STOP_MOVIES,
	DEFAULT_PAGE,
	ADVERTISING_CONTINUOUS,
	EXISTING_PAGE,
	IMAGE;

}
