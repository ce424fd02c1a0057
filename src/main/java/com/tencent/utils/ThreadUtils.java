package com.tencent.utils;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtils {
	static final Handler mainHandler = new Handler(Looper.getMainLooper());

	/** Runs now when called on the main thread, else posts to it. */
	public static void runOnUIThread(Runnable runnable) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			// Running inline keeps the action in order with the caller's later work, where posting
			// would defer it.
			runnable.run();
		} else {
			mainHandler.post(runnable);
		}
	}

	public static void DelayedCallBack(Runnable runnable, long delayMillis) {
		// This always posts, even from the main thread, and delayMillis counts from the call.
		mainHandler.postDelayed(runnable, delayMillis);
	}
}
