// Stand-in for the HMS core error type (not the real SDK).
package com.huawei.hms.common;

public class ApiException extends Exception {
	final int statusCode;

	public ApiException(int statusCode, String message) {
		super(statusCode + ": " + message);
		this.statusCode = statusCode;
	}

	public int getStatusCode() {
		return statusCode;
	}
}
