/*
 * Outside systems the program works with, as plain constants carrying no extra data.
 */
package com.ei.hcp;

public enum ExternalSystem {
	FOXPRO, SUREPICK, HARNESS, GRV
}
