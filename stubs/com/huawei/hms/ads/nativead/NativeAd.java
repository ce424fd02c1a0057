// Stand-in for HMS Ads (ads are not served here): a native ad whose texts name its ad id; its
// pages are toasts.
package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.huawei.hms.ads.AdListener;
import com.huawei.hms.ads.VideoOperator;

public class NativeAd {
	/** The creative type whose ads carry a video. */
	public static final int VIDEO_CREATIVE_TYPE = 99;

	final String adId;
	final int creativeType;
	final AdListener listener;
	final VideoOperator videoOperator;
	boolean destroyed;

	NativeAd(String adId, int creativeType, AdListener listener) {
		this.adId = adId;
		this.creativeType = creativeType;
		this.listener = listener;
		this.videoOperator = new VideoOperator(creativeType == VIDEO_CREATIVE_TYPE);
	}

	public interface NativeAdLoadedListener {
		void onNativeAdLoaded(NativeAd nativeAd);
	}

	public int getCreativeType() {
		return creativeType;
	}

	public String getTitle() {
		return "Ad " + adId;
	}

	public String getAdSource() {
		return "Source of " + adId;
	}

	public String getCallToAction() {
		return "Open " + adId;
	}

	public MediaContent getMediaContent() {
		return new MediaContent(new ColorDrawable(Color.rgb(60, 130, 200)));
	}

	public Image getIcon() {
		return new Image(new ColorDrawable(Color.rgb(230, 120, 30)));
	}

	public AppInfo getAppInfo() {
		return new AppInfo();
	}

	public VideoOperator getVideoOperator() {
		return videoOperator;
	}

	/**
	 * Only a toast in this stub, whereas HMS Ads opens the advertised app's detail page.
	 */
	public void showAppDetailPage(Context context) {
		Toast.makeText(context, "Details of " + adId, Toast.LENGTH_SHORT).show();
	}

	public void destroy() {
		destroyed = true;
	}

	void reportClick() {
		if (!destroyed)
			listener.onAdClicked();
	}

	public class AppInfo {
		public String getAppName() {
			return "App " + adId;
		}

		public String getDeveloperName() {
			return "Developer of " + adId;
		}

		/**
		 * A fixed value in this stub; HMS Ads gives the advertised app's own version.
		 */
		public String getVersionName() {
			return "1.0";
		}

		public void showPermissionPage(Context context) {
			Toast.makeText(context, "Permissions of " + getAppName(), Toast.LENGTH_SHORT).show();
		}

		public void showPrivacyPolicy(Context context) {
			Toast.makeText(context, "Privacy policy of " + getAppName(), Toast.LENGTH_SHORT).show();
		}
	}

	public static class Image {
		final Drawable drawable;

		Image(Drawable drawable) {
			this.drawable = drawable;
		}

		public Drawable getDrawable() {
			return drawable;
		}
	}
}
