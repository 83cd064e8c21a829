/*
 * Serializable holder that pairs a boolean outcome with an explanatory message, both fixed at
 * construction since there are no setters.
 */
package com.ei.hcp;

import java.io.Serializable;

public class BooleanResultWithMessage implements Serializable {
	private static final long serialVersionUID = 1L;
	private boolean result;
	private String message;

	/**
	 * Leaves the result false and the message null.
	 */
	public BooleanResultWithMessage() {
	}

	public BooleanResultWithMessage(boolean result, String message) {
		this.result = result;
		this.message = message;
	}

	public boolean isResultTrue() {
		return result;
	}

	public String getMessage() {
		return message;
	}
}
