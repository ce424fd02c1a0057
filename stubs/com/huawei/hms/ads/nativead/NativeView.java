// Stand-in for HMS Ads (ads are not served here): the view an ad is bound to; a click on it or
// its call-to-action reports the click.
package com.huawei.hms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.huawei.hms.ads.AppDownloadButton;

public class NativeView extends FrameLayout {
	View titleView;
	MediaView mediaView;
	View adSourceView;
	View callToActionView;
	NativeAd nativeAd;

	public NativeView(Context context) {
		super(context);
	}

	public NativeView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setTitleView(View view) {
		titleView = view;
	}

	public View getTitleView() {
		return titleView;
	}

	public void setMediaView(MediaView view) {
		mediaView = view;
	}

	public MediaView getMediaView() {
		return mediaView;
	}

	public void setAdSourceView(View view) {
		adSourceView = view;
	}

	public View getAdSourceView() {
		return adSourceView;
	}

	public void setCallToActionView(View view) {
		callToActionView = view;
	}

	public View getCallToActionView() {
		return callToActionView;
	}

	public void setNativeAd(NativeAd ad) {
		nativeAd = ad;
		OnClickListener click = v -> ad.reportClick();
		setOnClickListener(click);
		if (callToActionView != null)
			callToActionView.setOnClickListener(click);
	}

	/** Binds the install button to an app ad (creative types 103 and 106); false for others. */
	public boolean register(AppDownloadButton button) {
		if (nativeAd == null || (nativeAd.creativeType != 103 && nativeAd.creativeType != 106))
			return false;
		button.setOnClickListener(v -> nativeAd.reportClick());
		return true;
	}
}
