// Stand-in for HMS Ads (ads are not served here).
package com.huawei.hms.ads.reward;

public abstract class RewardAdStatusListener {
	public void onRewardAdOpened() {
	}

	public void onRewardAdFailedToShow(int errorCode) {
	}

	public void onRewardAdClosed() {
	}

	public void onRewarded(Reward reward) {
	}
}
