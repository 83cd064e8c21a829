/*
 * Sendout channels. Each maps to a controller key made by prefixing its suffix with CONTROLLER_,
 * and fromCode finds a channel from its bare suffix.
 */
package com.ei.hcp;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public enum SendoutChannel {
	CHANNEL1("CHANNEL1"), CHANNEL2("CHANNEL2"), CHANNEL3("CHANNEL3"), TEST("TEST"), PREVIEW("PREVIEW");

	protected static final Logger log = LoggerFactory.getLogger(SendoutChannel.class);

	protected static final String CONTROLLER_PREFIX = "CONTROLLER_";
	private final String controllerSuffix;

	private SendoutChannel(final String controllerSuffix) {
		this.controllerSuffix = controllerSuffix;
	}

	private String getControllerSuffix() {
		return controllerSuffix;
	}

	public String getControllerKey() {
		// For example, CHANNEL1 yields "CONTROLLER_CHANNEL1"; fromCode expects the suffix alone,
		// not this full key.
		return CONTROLLER_PREFIX + controllerSuffix;
	}

	public static SendoutChannel fromCode(final String code) {
		if (null == code) {
			log.warn("fromCode: Conversion from null string results in null", code);
			return null;
		}
		// Linear search comparing the exact suffix, so "CHANNEL2" returns CHANNEL2, while
		// "channel2" or an unknown code returns null without logging.
		for (SendoutChannel ch : SendoutChannel.values()) {
			if (code.equals(ch.getControllerSuffix()))
				return ch;
		}
		return null;
	}

}
