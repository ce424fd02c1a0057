// Stand-in for HMS Ads (ads are not served here): loads answer on the main looper, and a
// full-screen ad is a dialog naming its ad id that ends by itself after SHOW_MILLIS.
package com.huawei.hms.ads;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class FullScreenAd {
	/** The failure code of a request with no ad id. */
	public static final int ERROR_INVALID_REQUEST = 1;
	/** The failure code of a show that cannot happen. */
	public static final int ERROR_NOT_SHOWN = 2;
	public static final long SHOW_MILLIS = 5000;

	static final Handler main = new Handler(Looper.getMainLooper());

	/** Posts to the main looper the load's answer: loaded for a non-empty id, else failed. */
	public static void load(String adId, Runnable loaded, IntConsumer failed) {
		main.post(() -> {
			if (adId == null || adId.isEmpty())
				failed.accept(ERROR_INVALID_REQUEST);
			else
				loaded.run();
		});
	}

	/** Shows the ad over the activity unless it is finishing; onEnd runs once it has ended. */
	public static boolean show(Activity activity, String adId, int color, Runnable onOpened, Runnable onEnd) {
		if (activity.isFinishing())
			return false;
		Dialog dialog = new Dialog(activity, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
		TextView text = new TextView(activity);
		text.setText("Ad " + adId);
		text.setTextSize(32);
		text.setTextColor(Color.WHITE);
		text.setBackgroundColor(color);
		text.setGravity(Gravity.CENTER);
		dialog.setContentView(text);
		dialog.setCancelable(false);
		dialog.show();
		onOpened.run();
		main.postDelayed(() -> {
			dialog.dismiss();
			onEnd.run();
		}, SHOW_MILLIS);
		return true;
	}

	public interface IntConsumer {
		void accept(int value);
	}
}
