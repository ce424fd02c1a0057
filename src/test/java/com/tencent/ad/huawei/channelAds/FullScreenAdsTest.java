/*
 * Covers full-screen slots: interstitial 10 and video 50 showing in a dialog and then closing, and
 * an interstitial shown before it loads. It also covers the rewarded slot 40: its reward,
 * reloading when the ad is missing or expired, and failing after the activity finishes.
 */
package com.tencent.ad.huawei.channelAds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.tencent.AppTestBase;
import com.tencent.ad.ChannelAdsClient;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class FullScreenAdsTest extends AppTestBase {

	@Test
	public void interstitialAndVideoShowLaterAndClose() throws InterruptedException {
		for (String code : new String[]{"10", "50"}) {
			adCalls.clear();
			ChannelAdsClient ad = loadAd(code, "i" + code);
			assertTrue(ad.IsLoaded());
			ad.ShowChannelAds();
			// Sleeps 1.7 s of real time and then runs 100 ms of looper clock before the dialog
			// must be showing.
			Thread.sleep(1700);
			idle(100);
			Dialog dialog = ShadowDialog.getLatestDialog();
			assertTrue(dialog.isShowing());
			idle(5000);
			assertEquals(List.of("onAdLoaded(huawei_i" + code + ")", "onAdOpening(null)", "onAdClosed(huawei_i" + code + ")"), adCalls);
			assertFalse(dialog.isShowing());
		}
	}

	@Test
	public void interstitialNotLoadedClosesAtOnceAndEmptyIdFails() {
		ChannelAdsClient ad = createAd("10", "");
		ad.ShowChannelAds();
		// Showing an ad that is not loaded reports the close at once, with no idle needed.
		assertEquals(List.of("onAdClosed(huawei_)"), adCalls);
		ad.LoadChannelAds();
		idle(100);
		assertEquals("onAdFailedToLoad(huawei_)", lastAdCall());
	}

	@Test
	public void rewardedVideoRewardsAndCloses() {
		ChannelAdsClient ad = loadAd("40", "r1");
		ad.ShowChannelAds();
		idle(5000);
		// The reward carries the bare unit id, while the other calls carry the huawei_ prefix.
		assertEquals(List.of("onAdLoaded(huawei_r1)", "onAdOpening(null)", "onAdRewarded(r1)", "onAdClosed(huawei_r1)"), adCalls);
	}

	@Test
	public void rewardedVideoLoadsAgainWhenNotLoadedOrExpired() {
		ChannelAdsClient ad = createAd("40", "r1");
		ad.ShowChannelAds();
		idle(100);
		assertEquals(List.of("onAdLoaded(huawei_r1)"), adCalls);
		((RewardBasedVideo) ad.getAdClient()).loadTime -= 60 * 60 * 1000;
		// Moving loadTime back an hour makes IsLoaded false, so the next show loads again and
		// reports a second onAdLoaded.
		assertFalse(ad.IsLoaded());
		ad.ShowChannelAds();
		idle(100);
		assertEquals(List.of("onAdLoaded(huawei_r1)", "onAdLoaded(huawei_r1)"), adCalls);
	}

	@Test
	public void rewardedVideoThatCannotShowReportsNetError() {
		ChannelAdsClient ad = loadAd("40", "r1");
		activity.finish();
		ad.ShowChannelAds();
		// After finish, show reports onNetError and then onAdClosed, both with empty info.
		assertEquals(List.of("onNetError()", "onAdClosed()"), adCalls.subList(1, 3));
	}
}
