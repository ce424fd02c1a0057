// Stand-in for HMS Ads (ads are not served here).
package com.huawei.hms.ads.splash;

public abstract class SplashAdDisplayListener {
	public void onAdShowed() {
	}

	public void onAdClick() {
	}
}
