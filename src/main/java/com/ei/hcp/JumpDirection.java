package com.ei.hcp;

/**
 * Three jump directions: left, straight, or right.
 */
public enum JumpDirection {
	LEFT(), STRAIGHT(), RIGHT()
}
