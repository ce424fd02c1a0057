/*
 * Shared mutable settings: the player uid, which stays empty until set, and the orientation.
 */
package com.umeng;

public class Constants {
	public static String uid = "";

	/** 0 = portrait. */
	public static int Orientation = 0;
}
