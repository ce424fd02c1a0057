// Stand-in for HMS Ads (ads are not served here): an ad's size in dp.
package com.huawei.hms.ads;

public class AdSize {
	final int width;
	final int height;

	public AdSize(int width, int height) {
		this.width = width;
		this.height = height;
	}
}
