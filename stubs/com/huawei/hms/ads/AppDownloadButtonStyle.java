// Stand-in for HMS Ads (ads are not served here): the looks of an install button per state.
package com.huawei.hms.ads;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

public class AppDownloadButtonStyle {
	protected Style normalStyle = new Style();
	protected Style processingStyle = new Style();
	protected Style installingStyle = new Style();

	public AppDownloadButtonStyle(Context context) {
	}

	public static class Style {
		int textColor;
		int textSize = 14;
		Drawable background;
		Typeface typeface = Typeface.DEFAULT;

		public void setTextColor(int color) {
			textColor = color;
		}

		public int getTextSize() {
			return textSize;
		}

		public void setTextSize(int size) {
			textSize = size;
		}

		public void setBackground(Drawable drawable) {
			background = drawable;
		}

		public Typeface getTypeface() {
			return typeface;
		}
	}
}
