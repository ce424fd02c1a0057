// Stand-in for HMS Ads (ads are not served here): a splash naming its ad id. Once loaded and on
// screen it reports shown, and dismissed SHOW_MILLIS later; a click on it reports the click.
package com.huawei.hms.ads.splash;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.FullScreenAd;

public class SplashView extends FrameLayout {
	int audioFocusType;
	int sloganResId;
	SplashAdDisplayListener displayListener;
	SplashAdLoadListener loadListener;
	boolean loaded;
	boolean shown;
	final Runnable dismiss = () -> loadListener.onAdDismissed();

	public SplashView(Context context) {
		super(context);
		setOnClickListener(v -> displayListener.onAdClick());
	}

	/**
	 * Kept but never read in this stub, while HMS uses it to set how a video splash takes audio
	 * focus.
	 */
	public void setAudioFocusType(int type) {
		audioFocusType = type;
	}

	public void setAdDisplayListener(SplashAdDisplayListener listener) {
		displayListener = listener;
	}

	/**
	 * Stored only; HMS shows this slogan while no ad is on screen.
	 */
	public void setSloganResId(int resId) {
		sloganResId = resId;
	}

	public void load(String adId, int orientation, AdParam param, SplashAdLoadListener listener) {
		loadListener = listener;
		FullScreenAd.load(adId, () -> {
			if (loadListener == null)
				return;
			TextView text = new TextView(getContext());
			text.setText("Ad " + adId);
			text.setTextSize(28);
			text.setTextColor(Color.WHITE);
			text.setBackgroundColor(Color.rgb(90, 40, 150));
			text.setGravity(Gravity.CENTER);
			addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			loaded = true;
			listener.onAdLoaded();
			showIfReady();
		}, code -> {
			if (loadListener != null)
				listener.onAdFailedToLoad(code);
		});
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		showIfReady();
	}

	void showIfReady() {
		if (loaded && !shown && isAttachedToWindow()) {
			shown = true;
			displayListener.onAdShowed();
			postDelayed(dismiss, FullScreenAd.SHOW_MILLIS);
		}
	}

	public void destroyView() {
		removeCallbacks(dismiss);
		removeAllViews();
		loadListener = null;
	}

	public abstract static class SplashAdLoadListener {
		public void onAdLoaded() {
		}

		public void onAdFailedToLoad(int errorCode) {
		}

		public void onAdDismissed() {
		}
	}
}
