/*
 * Outcome of an upload: success, failure to connect, or another error.
 */
package com.ei.hcp;

public enum UploadResultCode {
	OK, CANNOT_CONNECT, ERROR
}
