// Stand-in for HMS Ads (ads are not served here): what a native ad request asks for.
package com.huawei.hms.ads.nativead;

import com.huawei.hms.ads.AdSize;
import com.huawei.hms.ads.VideoConfiguration;

public class NativeAdConfiguration {
	final VideoConfiguration videoConfiguration;
	final AdSize adSize;

	NativeAdConfiguration(VideoConfiguration videoConfiguration, AdSize adSize) {
		this.videoConfiguration = videoConfiguration;
		this.adSize = adSize;
	}

	public static class Builder {
		VideoConfiguration videoConfiguration;
		AdSize adSize;

		public Builder setVideoConfiguration(VideoConfiguration configuration) {
			videoConfiguration = configuration;
			return this;
		}

		public Builder setAdSize(AdSize size) {
			adSize = size;
			return this;
		}

		public NativeAdConfiguration build() {
			return new NativeAdConfiguration(videoConfiguration, adSize);
		}
	}
}
