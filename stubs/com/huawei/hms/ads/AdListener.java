// Stand-in for HMS Ads (ads are not served here): ad events.
package com.huawei.hms.ads;

public abstract class AdListener {
	public void onAdLoaded() {
	}

	public void onAdFailed(int errorCode) {
	}

	public void onAdClosed() {
	}

	public void onAdClicked() {
	}

	public void onAdLeave() {
	}

	public void onAdOpened() {
	}

	public void onAdImpression() {
	}
}
