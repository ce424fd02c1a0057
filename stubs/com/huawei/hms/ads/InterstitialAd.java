// Stand-in for HMS Ads (ads are not served here): an interstitial ad.
package com.huawei.hms.ads;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

public class InterstitialAd {
	final Context context;
	String adId;
	AdListener listener;
	boolean loaded;
	VideoConfiguration videoConfiguration;

	public InterstitialAd(Context context) {
		this.context = context;
	}

	public void setAdId(String adId) {
		this.adId = adId;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void setVideoConfiguration(VideoConfiguration configuration) {
		videoConfiguration = configuration;
	}

	/**
	 * The AdParam is ignored in this stub, whereas HMS Ads sends it with the ad request.
	 */
	public void loadAd(AdParam param) {
		FullScreenAd.load(adId, () -> {
			loaded = true;
			listener.onAdLoaded();
		}, code -> listener.onAdFailed(code));
	}

	public void show(Activity activity) {
		if (!loaded || !FullScreenAd.show(activity, adId, Color.rgb(25, 60, 140), listener::onAdOpened, listener::onAdClosed)) {
			listener.onAdFailed(FullScreenAd.ERROR_NOT_SHOWN);
			return;
		}
		loaded = false;
	}
}
