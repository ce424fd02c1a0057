// Stand-in for HMS Ads (ads are not served here): an ad's picture.
package com.huawei.hms.ads.nativead;

import android.graphics.drawable.Drawable;

public class MediaContent {
	final Drawable image;

	public MediaContent(Drawable image) {
		this.image = image;
	}
}
