/*
 * Contract for finish types that expose a display description and a short code.
 */
package com.ei.hcp;

public interface IFinishType {
	String getDescription();

	String getCode();
}
