// Stand-in for HMS Ads (ads are not served here): the install button of an app ad.
package com.huawei.hms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class AppDownloadButton extends Button {
	public AppDownloadButton(Context context) {
		super(context);
	}

	public AppDownloadButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Shows the state of the app: nothing is installed here, so it offers the install. */
	public void refreshAppStatus() {
		setText("Install");
	}
}
