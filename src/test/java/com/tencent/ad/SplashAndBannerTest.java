/*
 * Tests the splash (code 20) and banner (code 30) slots. For the splash they check its texts and
 * that it closes after time passes or after a click and resume. For the banner they check gravity,
 * re-parenting, hiding after a click and resume, and loading from another thread.
 */
package com.tencent.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.hms.ads.banner.BannerView;
import com.huawei.hms.ads.splash.SplashView;
import com.tencent.AppTestBase;
import com.tencent.channel.CCA;
import com.tencent.utils.ResourcesUtils;
import com.umeng.Infrastructure.Services.Ads.AdsConfig;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class SplashAndBannerTest extends AppTestBase {

	/**
	 * Loads and shows splash s1. The second call must be onAdOpening with an array whose first
	 * element is an AutomatedAnalysisModel, since that class's default toString begins with its
	 * class name.
	 */
	Dialog showSplash() {
		ChannelAdsClient splash = loadAd("20", "s1");
		assertEquals(List.of("onAdLoaded(huawei_s1)"), adCalls);
		splash.ShowChannelAds();
		idle(100);
		assertTrue(adCalls.get(1), adCalls.get(1).startsWith("onAdOpening([com.umeng.Infrastructure.Services.Ads.Auto.AutomatedAnalysisModel"));
		return ShadowDialog.getLatestDialog();
	}

	<T extends View> T view(Dialog dialog, String name) {
		// Looks the id up by resource name in the app's package.
		return dialog.findViewById(ResourcesUtils.GetIDByResourcesID(name));
	}

	@Test
	public void splashShowsAndClosesWhenDismissed() {
		Dialog dialog = showSplash();
		assertTrue(dialog.isShowing());
		// The splash shows the app_name string and the configured SplashDesc.
		assertEquals(activity.getString(ResourcesUtils.GetResourcesID("app_name", "string")), ((TextView) view(dialog, "splash_name")).getText().toString());
		assertEquals(AdsConfig.SplashDesc, ((TextView) view(dialog, "splash_desc")).getText().toString());
		// Within five seconds of clock the splash closes itself and reports onAdClosed with the
		// huawei_ prefixed unit.
		idle(5000);
		assertEquals("onAdClosed(huawei_s1)", lastAdCall());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void clickedSplashIsSkippedOnResume() {
		Dialog dialog = showSplash();
		SplashView splashView = (SplashView) ((ViewGroup) view(dialog, "splash_container")).getChildAt(0);
		// A click followed by pause and resume must close the splash; items 2 and 3 come after
		// onAdLoaded and onAdOpening.
		splashView.performClick();
		controller.pause();
		controller.resume();
		assertEquals(List.of("onAdClick()", "onAdClosed(huawei_s1)"), adCalls.subList(2, 4));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void bannerShowsAtTheBottomMovesAndHidesAfterAClick() {
		ChannelAdsClient banner = loadAd("30", "b1");
		// A banner reports its load with empty info.
		assertEquals(List.of("onAdLoaded()"), adCalls);
		banner.ShowChannelAds();
		idle(200);
		assertTrue(lastAdCall(), lastAdCall().startsWith("onAdOpening([com.umeng"));
		ViewGroup content = activity.findViewById(android.R.id.content);
		View container = (View) findBanner(content).getParent();
		assertEquals(View.VISIBLE, container.getVisibility());
		// The mask keeps only the vertical bits, so BOTTOM|CENTER_HORIZONTAL still compares equal
		// to BOTTOM.
		assertEquals(Gravity.BOTTOM, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity & Gravity.VERTICAL_GRAVITY_MASK);

		// A pos, top pair moves the existing container to the top without replacing it.
		banner.ShowChannelAds(new String[]{"pos", "top"});
		assertEquals(Gravity.TOP, ((FrameLayout.LayoutParams) container.getLayoutParams()).gravity & Gravity.VERTICAL_GRAVITY_MASK);

		// parent puts the banner into a new container, which must be visible.
		banner.ShowChannelAds(new String[]{"parent"});
		View newContainer = (View) findBanner(content).getParent();
		assertNotSame(container, newContainer);
		assertEquals(View.VISIBLE, newContainer.getVisibility());

		// The click reports onAdClick with empty info; the following resume closes the banner with
		// the prefixed unit and sets its container to GONE.
		findBanner(content).performClick();
		assertEquals("onAdClick()", lastAdCall());
		CCA.OnResume(activity);
		assertEquals("onAdClosed(huawei_b1)", lastAdCall());
		assertEquals(View.GONE, newContainer.getVisibility());
	}

	@Test
	public void bannerWithoutAdIdFailsToLoad() {
		// An empty unit id fails, and the failure reports huawei_ with nothing after it.
		ChannelAdsClient banner = loadAd("30", "");
		assertEquals(List.of("onAdFailedToLoad(huawei_)"), adCalls);
	}

	@Test
	public void bannerCreatedFromTheGameThreadLoadsAtOnce() throws InterruptedException {
		launch();
		ChannelAdsClient banner = new ChannelAdsClient(activity, adListener);
		// Create runs off the main thread, and join makes sure it has finished before the load on
		// the main thread.
		Thread game = new Thread(() -> banner.CreateChannelAds("", "30", "b2"));
		game.start();
		game.join();
		banner.LoadChannelAds();
		idle(100);
		assertEquals(List.of("onAdLoaded()"), adCalls);
		assertTrue(findBanner(activity.findViewById(android.R.id.content)) != null);
	}

	/**
	 * Depth-first search that returns the first BannerView in child order, or null when there is
	 * none.
	 */
	static BannerView findBanner(ViewGroup group) {
		for (int i = 0; i < group.getChildCount(); i++) {
			View child = group.getChildAt(i);
			if (child instanceof BannerView)
				return (BannerView) child;
			if (child instanceof ViewGroup && findBanner((ViewGroup) child) != null)
				return findBanner((ViewGroup) child);
		}
		return null;
	}
}
