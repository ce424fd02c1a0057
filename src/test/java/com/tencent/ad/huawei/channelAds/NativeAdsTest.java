/*
 * Tests the native slots: the small slot 70 as a strip in the content, interstitial 80 and video
 * 90 in dialogs, and floating 61 at its configured place. They also check that code 60 requests
 * nothing, that creative types change the layout, and that NativeViewFactory binds views directly.
 * Helpers find the native view and show it, then close it with its close button.
 */
package com.tencent.ad.huawei.channelAds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.hms.ads.AdParam;
import com.huawei.hms.ads.nativead.NativeAd;
import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.huawei.hms.ads.nativead.NativeView;
import com.tencent.AppTestBase;
import com.tencent.ad.ChannelAdsClient;
import com.tencent.utils.ResourcesUtils;
import com.tencent.utils.Tools;
import com.umeng.Scenes.Home.Ui.Floatings.NativeAdButtonView;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

public class NativeAdsTest extends AppTestBase {

	/**
	 * Requires exactly one onAdLoaded, so a caller must clear adCalls before a second load.
	 */
	ChannelAdsClient loaded(String code, String adUnitId) {
		ChannelAdsClient ad = loadAd(code, adUnitId);
		assertEquals(List.of("onAdLoaded(huawei_" + adUnitId + ")"), adCalls);
		return ad;
	}

	View view(View root, String name) {
		return root.findViewById(ResourcesUtils.GetIDByResourcesID(name));
	}

	String text(View root, String name) {
		return ((TextView) view(root, name)).getText().toString();
	}

	/** The last native view under the root. */
	static NativeView nativeView(View root) {
		// Each later match overwrites found, so the last NativeView in depth-first order is
		// returned; a NativeView root is returned at once.
		NativeView found = null;
		if (root instanceof NativeView)
			return (NativeView) root;
		if (root instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				NativeView child = nativeView(((ViewGroup) root).getChildAt(i));
				found = child != null ? child : found;
			}
		return found;
	}

	View content() {
		return activity.findViewById(android.R.id.content);
	}

	/**
	 * Shows the ad, finds its native view, clicks the style's close button and checks that a close
	 * was reported and the view is hidden. It returns the view for further checks.
	 */
	NativeView showAndClose(ChannelAdsClient ad, String style, boolean inDialog) {
		ad.ShowChannelAds();
		idle(100);
		assertTrue(lastAdCall().startsWith("onAdOpening([com.umeng"));
		// inDialog picks the latest dialog's window instead of the activity content.
		NativeView nativeView = nativeView(inDialog ? ShadowDialog.getLatestDialog().getWindow().getDecorView() : content());
		assertTrue(nativeView.isShown());
		view(nativeView, "ad_native_" + style + "_close").performClick();
		assertTrue(lastAdCall().startsWith("onAdClosed(huawei_"));
		assertFalse(nativeView.isShown());
		return nativeView;
	}

	@Test
	public void smallNativeBindsTheAdAndShowsAsAStrip() {
		ChannelAdsClient ad = loaded("70", "n1");
		// The small strip is in the content right after load, before any show.
		NativeView nativeView = nativeView(content());
		assertEquals("Ad n1", text(nativeView, "ad_native_small_title"));
		assertEquals("Source of n1", text(nativeView, "ad_native_small_source"));
		assertEquals("Open n1", text(nativeView, "ad_native_small_call_to_action"));
		assertEquals("Developer of n1", text(nativeView, "ad_native_small_developer"));
		assertEquals("版本:1.0", text(nativeView, "ad_native_small_version"));
		assertTrue(view(nativeView, "ad_native_small_privacy").hasOnClickListeners());
		// With the default image creative type the download button stays hidden.
		assertEquals(View.GONE, view(nativeView, "ad_native_small_download_btn").getVisibility());
		// The native view sits in a strip container that is a direct child of content.
		ViewGroup strip = (ViewGroup) nativeView.getParent();
		assertSame(activity.findViewById(android.R.id.content), strip.getParent());
		showAndClose(ad, "small", false);
		// Closing removes the strip from the content.
		assertNull(strip.getParent());
	}

	@Test
	public void interstitialAndVideoNativesShowInADialog() {
		// Each pair is a platform code and a layout style; adCalls is cleared because loaded
		// expects a single call.
		for (String[] c : new String[][]{{"80", "interstitial"}, {"90", "video"}}) {
			adCalls.clear();
			showAndClose(loaded(c[0], "n" + c[0]), c[1], true);
			assertFalse(ShadowDialog.getLatestDialog().isShowing());
		}
	}

	@Test
	public void reloadWhileShownKeepsTheCloseWorking() {
		ChannelAdsClient ad = loaded("80", "n80");
		// Loads again while the dialog is up; the close button of the latest dialog must still
		// close it and report.
		ad.ShowChannelAds();
		ad.LoadChannelAds();
		idle(100);
		View close = view(nativeView(ShadowDialog.getLatestDialog().getWindow().getDecorView()), "ad_native_interstitial_close");
		close.performClick();
		assertEquals("onAdClosed(huawei_n80)", lastAdCall());
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void twoArgumentCreateLoadsTheSmallLayout() {
		launch();
		// No ChannelAdsClient here: the two-argument create is called on NativeExpressRecyclerAd
		// itself.
		NativeExpressRecyclerAd ad = new NativeExpressRecyclerAd(activity, adListener);
		ad.CreateChannelAds("", "n0");
		ad.LoadChannelAds();
		idle(100);
		assertEquals(List.of("onAdLoaded(huawei_n0)"), adCalls);
	}

	@Test
	public void floatingHiddenTwiceFromTheGameThread() throws InterruptedException {
		ChannelAdsClient ad = loaded("61", "n61");
		ad.ShowChannelAds();
		idle(100);
		// Hides twice from a non-main thread. After the looper runs, the last call must be a close
		// and no native view may be left in content.
		Thread game = new Thread(() -> { ad.HideChannelAds(); ad.HideChannelAds(); });
		game.start();
		game.join();
		idle(100);
		assertEquals("onAdClosed(huawei_n61)", lastAdCall());
		assertNull(nativeView(content()));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void floatingNativeShowsAtItsPlace() {
		// NATIVE graphics gives real text measurement, so the line counts and part bounds checked
		// below are meaningful.
		NativeView nativeView = showAndClose(loaded("61", "n61"), "floating", false);
		Rect box = new Rect(0, 0, nativeView.getWidth(), nativeView.getHeight());
		for (String name : new String[]{"media", "title", "call_to_action", "permission", "privacy", "detail"}) {
			View part = view(nativeView, "ad_native_floating_" + name);
			Rect drawn = new Rect(0, 0, part.getWidth(), part.getHeight());
			// Maps each part's rect into the native view's coordinates; it must be non-empty and
			// inside the view, and each text part must take one line.
			nativeView.offsetDescendantRectToMyCoords(part, drawn);
			assertTrue(name + " " + drawn, !drawn.isEmpty() && box.contains(drawn));
			if (part instanceof TextView)
				assertEquals(name, 1, ((TextView) part).getLineCount());
		}
		NativeAdButtonView floating = (NativeAdButtonView) nativeView.getParent();
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) floating.getLayoutParams();
		// The margins come from the FloatingNative AdSize's 45 and 70 percent; a 1080 px width
		// gives a left margin of 486.
		assertEquals((int) (Tools.getScreenWidthNew(activity) * 0.45f), params.leftMargin);
		assertEquals((int) (Tools.getScreenHeightNew(activity) * 0.7f), params.topMargin);
		// showAndClose already hid it, so it has no parent but keeps its layout params.
		assertNull(floating.getParent());
	}

	@Test
	public void creativeTypesShowTheDownloadButtonOrHideTheContainer() {
		// Creative type 103 must show the download button and 99 must hide the small container;
		// closeApp resets the type.
		NativeAdLoader.creativeType = 103;
		loaded("70", "n103");
		NativeView download = nativeView(content());
		assertEquals(View.VISIBLE, view(download, "ad_native_small_download_btn").getVisibility());
		// Cleared because loaded requires the list to hold one call.
		adCalls.clear();
		NativeAdLoader.creativeType = 99;
		loaded("70", "n99");
		NativeView video = nativeView(content());
		assertEquals(View.GONE, view(video, "ad_native_small_container").getVisibility());
	}

	@Test
	public void code60RequestsNothing() {
		ChannelAdsClient ad = loadAd("60", "n60");
		// Code 60 neither reports a callback nor becomes loaded.
		assertTrue(adCalls.isEmpty());
		assertFalse(ad.IsLoaded());
	}

	@Test
	public void factoryBuildersBindTheAdAndWireTheClose() {
		launch();
		NativeAd[] ad = new NativeAd[1];
		// The loader hands over the ad once the looper runs; an array holds it because the lambda
		// cannot assign a local.
		new NativeAdLoader.Builder(activity, "f1").setNativeAdLoadedListener(loadedAd -> ad[0] = loadedAd)
				.build().loadAd(new AdParam.Builder().build());
		idle(100);
		int[] closes = {0};
		for (String style : new String[]{"small", "interstitial", "video", "floating"}) {
			NativeView nativeView = (NativeView) LayoutInflater.from(activity).inflate(
					ResourcesUtils.GetResourcesID("ad_native_" + style + "_huawei", "layout"), null);
			View.OnClickListener close = v -> closes[0]++;
			View built = style.equals("small") ? NativeViewFactory.createSmallImageAdView(ad[0], nativeView, close)
					: style.equals("interstitial") ? NativeViewFactory.createInterstitialAdView(ad[0], nativeView, close)
					: style.equals("video") ? NativeViewFactory.createVideoAdView(ad[0], nativeView, close)
					: NativeViewFactory.createFloatingAdView(ad[0], nativeView, close);
			// Each builder fills in and returns the view it was given.
			assertSame(nativeView, built);
			assertEquals("Ad f1", text(nativeView, "ad_native_" + style + "_title"));
			view(nativeView, "ad_native_" + style + "_close").performClick();
		}
		// Each of the four close buttons was wired to the given listener.
		assertEquals(4, closes[0]);
	}
}
