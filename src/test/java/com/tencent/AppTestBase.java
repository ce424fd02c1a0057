/*
 * Subclasses call launch, createAd or loadAd, move the clock with idle and check the ordered
 * strings in adCalls. closeApp tears down the activity and restores static settings, so one test
 * does not leak into the next.
 */
package com.tencent;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.huawei.hms.ads.nativead.NativeAdLoader;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.support.account.AccountAuthManager;
import com.tencent.ad.ChannelAdsClient;
import com.tencent.ad.interfaces.MChannelAdsListener;
import com.tencent.message.MessageDispatcher;
import com.umeng.Infrastructure.Contexts.Units.App.AppManagerDelegates;
import com.umeng.Infrastructure.Contexts.Units.App.TimeManagerDelegates;
import com.umeng.Infrastructure.Services.Ads.AdsConfig;
import com.umeng.Infrastructure.Services.Ads.AdvertisingLogicConfigure;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Starts the launcher as Android does and records what reaches the game's listeners.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected ActivityController<UnityPlayerActivity> controller;
	protected UnityPlayerActivity activity;
	/** What reached the ad listener, one call a line. */
	protected final List<String> adCalls = new ArrayList<>();

	/**
	 * Each callback appends its name with the info in parentheses. onAdOpening uses
	 * Arrays.toString, so a null array is recorded as onAdOpening(null).
	 */
	protected final MChannelAdsListener adListener = new MChannelAdsListener() {
		public void onAdLoaded(String info) { adCalls.add("onAdLoaded(" + info + ")"); }
		public void onAdFailedToLoad(String info) { adCalls.add("onAdFailedToLoad(" + info + ")"); }
		public void onAdClick(String info) { adCalls.add("onAdClick(" + info + ")"); }
		public void onAdClosed(String info) { adCalls.add("onAdClosed(" + info + ")"); }
		public void onAdRewarded(String info) { adCalls.add("onAdRewarded(" + info + ")"); }
		public void onNetError(String info) { adCalls.add("onNetError(" + info + ")"); }
		public void onAdOpening(Object[] datas) { adCalls.add("onAdOpening(" + Arrays.toString(datas) + ")"); }
	};

	/** Creates, starts and resumes the launcher, and runs the looper until the login is done. */
	protected UnityPlayerActivity launch() {
		// setup drives create, start and resume, so the lifecycle tracker records the activity as
		// main and current.
		controller = Robolectric.buildActivity(UnityPlayerActivity.class).setup();
		activity = controller.get();
		// Runs the work the launch posted within 100 ms of looper clock.
		idle(100);
		return activity;
	}

	/** An ad slot created as the game does, on the launched activity. */
	protected ChannelAdsClient createAd(String platform, String adUnitId) {
		// Reuses the activity already launched and launches only when there is none yet.
		if (activity == null)
			launch();
		ChannelAdsClient client = new ChannelAdsClient(activity, adListener);
		// Passes an empty position; the platform code picks the kind of ad, for example 30 for the
		// banners in these tests.
		client.CreateChannelAds("", platform, adUnitId);
		idle(100);
		return client;
	}

	/** An ad slot created and loaded as the game does. */
	protected ChannelAdsClient loadAd(String platform, String adUnitId) {
		ChannelAdsClient client = createAd(platform, adUnitId);
		client.LoadChannelAds();
		idle(100);
		return client;
	}

	protected String lastAdCall() {
		// Throws when nothing has been recorded yet.
		return adCalls.get(adCalls.size() - 1);
	}

	protected void idle(long millis) {
		// Moves the paused main looper's clock forward and runs the tasks due by then, without
		// waiting in real time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The calls that reached the launcher's channel listener. */
	protected List<String> channelCalls() {
		List<String> calls = new ArrayList<>();
		// Reads what Robolectric captured under the UnityPlayer log tag, one message per call,
		// oldest first.
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer"))
			calls.add(item.msg);
		return calls;
	}

	@After
	public void closeApp() {
		// controller is null when the test never launched; otherwise the full teardown removes the
		// activity from the tracker.
		if (controller != null)
			controller.pause().stop().destroy();
		// Static settings outlive a single test, so each is returned to its start value.
		JosApps.initFailCode = 0;
		JosApps.newVersion = null;
		JosApps.forcedUpdateDeclined = false;
		AccountAuthManager.silentSignInFailCode = 0;
		Games.playerFailCode = 0;
		NativeAdLoader.creativeType = NativeAdLoader.IMAGE_CREATIVE_TYPE;
		AdvertisingLogicConfigure.evaluate_switch = 5;
		// GetAdSizeConfig hands out the one shared Banner AdSize, so a change to its pos would
		// otherwise carry into the next test.
		AdsConfig.GetAdSizeConfig("Banner").pos = "bottom";
		AppManagerDelegates.ResumeListeners.clear();
		// Removes the listeners kept under this name so earlier tests' listeners do not run on a
		// later resume.
		MessageDispatcher.getInstance().RemoveListener("cOnResume");
		// This also cancels the pending tick when it was the last timer listener.
		TimeManagerDelegates.RemoveTimerListeners("SkipSplash");
	}
}
