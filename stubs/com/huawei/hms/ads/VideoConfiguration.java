// Stand-in for HMS Ads (ads are not served here): how ad videos play.
package com.huawei.hms.ads;

public class VideoConfiguration {
	final int autoPlayNetwork;
	final boolean startMuted;

	VideoConfiguration(int autoPlayNetwork, boolean startMuted) {
		this.autoPlayNetwork = autoPlayNetwork;
		this.startMuted = startMuted;
	}

	public static class Builder {
		int autoPlayNetwork;
		boolean startMuted;

		public Builder setAutoPlayNetwork(int network) {
			autoPlayNetwork = network;
			return this;
		}

		public Builder setStartMuted(boolean muted) {
			startMuted = muted;
			return this;
		}

		public VideoConfiguration build() {
			return new VideoConfiguration(autoPlayNetwork, startMuted);
		}
	}
}
