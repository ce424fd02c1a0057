// Stand-in for HMS Ads (ads are not served here): an ad's video; no video plays here.
package com.huawei.hms.ads;

public class VideoOperator {
	final boolean hasVideo;
	VideoLifecycleListener listener;

	public VideoOperator(boolean hasVideo) {
		this.hasVideo = hasVideo;
	}

	public boolean hasVideo() {
		return hasVideo;
	}

	public void setVideoLifecycleListener(VideoLifecycleListener listener) {
		this.listener = listener;
	}

	public abstract static class VideoLifecycleListener {
		public void onVideoStart() {
		}

		public void onVideoPlay() {
		}

		public void onVideoEnd() {
		}
	}
}
