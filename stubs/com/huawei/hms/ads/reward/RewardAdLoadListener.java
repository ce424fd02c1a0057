// Stand-in for HMS Ads (ads are not served here).
package com.huawei.hms.ads.reward;

public abstract class RewardAdLoadListener {
	public void onRewardedLoaded() {
	}

	public void onRewardAdFailedToLoad(int errorCode) {
	}
}
