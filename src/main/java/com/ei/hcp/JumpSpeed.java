package com.ei.hcp;

/**
 * Three jump speeds, declared from slowest to fastest.
 */
public enum JumpSpeed {
	SLOW, AVERAGE, FAST
}
