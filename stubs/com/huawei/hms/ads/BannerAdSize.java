// Stand-in for HMS Ads (ads are not served here): a banner's size in dp.
package com.huawei.hms.ads;

public class BannerAdSize extends AdSize {
	public static final BannerAdSize BANNER_SIZE_360_57 = new BannerAdSize(360, 57);

	public BannerAdSize(int width, int height) {
		super(width, height);
	}
}
