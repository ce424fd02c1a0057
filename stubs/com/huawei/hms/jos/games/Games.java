// Stand-in for HMS game services (not the real SDK). The player is fetched unless a test sets
// playerFailCode, which fails the next fetch; the float window is a small badge on the activity's
// content.
package com.huawei.hms.jos.games;

import android.app.Activity;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;

import java.util.UUID;

public class Games {
	/** Status code with which the next player fetch fails; 0 for success. */
	public static int playerFailCode = 0;

	public static PlayersClient getPlayersClient(Activity activity) {
		return new PlayersClient(activity);
	}

	public static BuoyClient getBuoyClient(Activity activity) {
		return new BuoyClient(activity);
	}

	public static class Player {
		final String openId;

		Player(String openId) {
			this.openId = openId;
		}

		/**
		 * A fixed name here; HMS gives the player's own.
		 */
		public String getDisplayName() {
			return "player";
		}

		/**
		 * Returns the open id, which HMS keeps as a separate value.
		 */
		public String getUnionId() {
			return openId;
		}

		public String getOpenId() {
			return openId;
		}
	}

	public static class PlayersClient {
		final Activity activity;

		PlayersClient(Activity activity) {
			this.activity = activity;
		}

		public Task<Player> getGamePlayer() {
			if (playerFailCode != 0) {
				ApiException failure = new ApiException(playerFailCode, "player failed");
				playerFailCode = 0;
				return Task.forException(failure);
			}
			// The id depends only on the package name, not on any signed-in account as in HMS.
			return Task.forResult(new Player(UUID.nameUUIDFromBytes(activity.getPackageName().getBytes()).toString()));
		}
	}

	public static class BuoyClient {
		public static final String TAG = "hms_buoy";
		final Activity activity;

		BuoyClient(Activity activity) {
			this.activity = activity;
		}

		public void showFloatWindow() {
			TextView buoy = new TextView(activity);
			buoy.setTag(TAG);
			buoy.setText("HMS");
			buoy.setTextColor(Color.WHITE);
			buoy.setBackgroundColor(Color.rgb(207, 10, 44));
			buoy.setPadding(12, 12, 12, 12);
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.START | Gravity.CENTER_VERTICAL);
			content().addView(buoy, params);
		}

		public void hideFloatWindow() {
			View buoy;
			while ((buoy = content().findViewWithTag(TAG)) != null)
				content().removeView(buoy);
		}

		ViewGroup content() {
			return activity.findViewById(android.R.id.content);
		}
	}
}
