// Stand-in for HMS Ads (ads are not served here): loads one native ad naming its ad id, of an
// image creative type unless a test sets creativeType.
package com.huawei.hms.ads.nativead;

import android.content.Context;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.FullScreenAd;

public class NativeAdLoader {
	public static final int IMAGE_CREATIVE_TYPE = 2;
	/** The creative type of the ads loaded from now on. */
	public static int creativeType = IMAGE_CREATIVE_TYPE;

	final Builder builder;

	NativeAdLoader(Builder builder) {
		this.builder = builder;
	}

	public void loadAd(AdParam param) {
		FullScreenAd.load(builder.adId,
				() -> builder.loadedListener.onNativeAdLoaded(new NativeAd(builder.adId, creativeType, builder.adListener)),
				builder.adListener::onAdFailed);
	}

	public static class Builder {
		final Context context;
		final String adId;
		NativeAd.NativeAdLoadedListener loadedListener;
		AdListener adListener = new AdListener() {
		};
		NativeAdConfiguration options;

		public Builder(Context context, String adId) {
			this.context = context;
			this.adId = adId;
		}

		public Builder setNativeAdLoadedListener(NativeAd.NativeAdLoadedListener listener) {
			loadedListener = listener;
			return this;
		}

		public Builder setAdListener(AdListener listener) {
			adListener = listener;
			return this;
		}

		public Builder setNativeAdOptions(NativeAdConfiguration configuration) {
			options = configuration;
			return this;
		}

		public NativeAdLoader build() {
			return new NativeAdLoader(this);
		}
	}
}
