/*
 * Small helpers that read an activity's display size and show toasts.
 */
package com.tencent.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

public class Tools {
	/** Display width in pixels. */
	public static int getScreenWidthNew(Activity activity) {
		// Taken from the current display metrics, so the value follows the current orientation.
		return activity.getResources().getDisplayMetrics().widthPixels;
	}

	/** Display height in pixels. */
	public static int getScreenHeightNew(Activity activity) {
		return activity.getResources().getDisplayMetrics().heightPixels;
	}

	public static void ShowToast(Context context, String msg) {
		// Short toast; it must be called on a thread with a looper, normally the main one.
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}
}
