package com.tencent.utils;

import android.util.Log;

/**
 * Log lines to android.util.Log; the tagged forms name the tag and the caller's class.
 */
public class LogUtil {
	/**
	 * This is the base tag; the tagged forms log under "Unity-ADS" or "Unity-Channel".
	 */
	static final String TAG = "Unity";

	public static void Log(String msg) {
		Log.d(TAG, msg);
	}

	public static void Log(Object obj, LogTag tag, String msg) {
		// obj must not be null, because its class's simple name prefixes the message.
		Log.d(TAG + "-" + tag, obj.getClass().getSimpleName() + ": " + msg);
	}

	public static void LogError(String msg) {
		Log.e(TAG, msg);
	}

	public static void LogError(Object obj, LogTag tag, String msg) {
		Log.e(TAG + "-" + tag, obj.getClass().getSimpleName() + ": " + msg);
	}
}
