// Stand-in for HMS Ads (ads are not served here): a banner naming its ad id; once loaded it
// reports opened, and a click on it reports the click.
package com.huawei.hms.ads.banner;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.BannerAdSize;
import com.huawei.hms.ads.FullScreenAd;

public class BannerView extends FrameLayout {
	String adId;
	BannerAdSize adSize;
	AdListener listener;
	boolean destroyed;

	public BannerView(Context context) {
		super(context);
		setOnClickListener(v -> listener.onAdClicked());
	}

	public void setAdId(String adId) {
		this.adId = adId;
	}

	public void setBannerAdSize(BannerAdSize size) {
		adSize = size;
	}

	public void setAdListener(AdListener listener) {
		this.listener = listener;
	}

	public void loadAd(AdParam param) {
		FullScreenAd.load(adId, () -> {
			if (destroyed)
				return;
			TextView text = new TextView(getContext());
			text.setText("Ad " + adId);
			text.setTextColor(Color.BLACK);
			text.setBackgroundColor(Color.rgb(255, 200, 60));
			text.setGravity(Gravity.CENTER);
			addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
			listener.onAdLoaded();
			listener.onAdOpened();
		}, code -> {
			if (!destroyed)
				listener.onAdFailed(code);
		});
	}

	public void destroy() {
		destroyed = true;
		removeAllViews();
	}
}
