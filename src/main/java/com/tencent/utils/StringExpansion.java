/*
 * True for null or a zero-length string; whitespace counts as content.
 */
package com.tencent.utils;

public class StringExpansion {
	public static boolean IsEmpty(String value) {
		return value == null || value.isEmpty();
	}
}
