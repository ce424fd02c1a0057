package com.umeng.Infrastructure.Services.Ads.Auto;

import android.view.View;

/**
 * Ad analysis report of one ad unit.
 */
public interface IAutomatedAnalysisListener {
	/**
	 * view may be null, and it may not be on screen.
	 */
	void onAdOpen(View view);

	void CheckExpectedDecorCount();
}
