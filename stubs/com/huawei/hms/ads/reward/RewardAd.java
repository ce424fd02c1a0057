// Stand-in for HMS Ads (ads are not served here): a rewarded video that, once watched to its
// end, grants the reward and closes.
package com.huawei.hms.ads.reward;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.FullScreenAd;

public class RewardAd {
	final Context context;
	final String adId;
	boolean loaded;
	RewardVerifyConfig verifyConfig;

	public RewardAd(Context context, String adId) {
		this.context = context;
		this.adId = adId;
	}

	public void loadAd(AdParam param, RewardAdLoadListener listener) {
		FullScreenAd.load(adId, () -> {
			loaded = true;
			listener.onRewardedLoaded();
		}, listener::onRewardAdFailedToLoad);
	}

	/**
	 * Never read here, unlike the real SDK's server-side reward check.
	 */
	public void setRewardVerifyConfig(RewardVerifyConfig config) {
		verifyConfig = config;
	}

	public void show(Activity activity, RewardAdStatusListener listener) {
		if (!loaded || !FullScreenAd.show(activity, adId, Color.rgb(20, 110, 60), listener::onRewardAdOpened, () -> {
			listener.onRewarded(new Reward());
			listener.onRewardAdClosed();
		})) {
			listener.onRewardAdFailedToShow(FullScreenAd.ERROR_NOT_SHOWN);
			return;
		}
		loaded = false;
	}
}
