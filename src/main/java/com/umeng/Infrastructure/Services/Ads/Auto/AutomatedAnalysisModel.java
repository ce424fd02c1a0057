/*
 * Logs two kinds of line under the ADS tag, each naming the unit id and the client's class. One is
 * written when an ad opens and says whether its view is on screen. The other is written just
 * before a full-screen ad covers the activity.
 */
package com.umeng.Infrastructure.Services.Ads.Auto;

import android.view.View;

import com.tencent.ad.interfaces.MChannelAdsClient;
import com.tencent.utils.LogTag;
import com.tencent.utils.LogUtil;

/**
 * Writes the ad analysis report as log lines.
 */
public class AutomatedAnalysisModel implements IAutomatedAnalysisListener {
	final MChannelAdsClient client;
	final String adUnitId;

	public AutomatedAnalysisModel(MChannelAdsClient client, String adUnitId) {
		this.client = client;
		this.adUnitId = adUnitId;
	}

	@Override
	public void onAdOpen(View view) {
		// A null view is reported as not shown.
		LogUtil.Log(this, LogTag.ADS, String.format("ad open %s (%s) shown:%b", adUnitId,
				client.getClass().getSimpleName(), view != null && view.isShown()));
	}

	@Override
	public void CheckExpectedDecorCount() {
		LogUtil.Log(this, LogTag.ADS, String.format("full-screen ad %s (%s) is about to cover the activity",
				adUnitId, client.getClass().getSimpleName()));
	}
}
