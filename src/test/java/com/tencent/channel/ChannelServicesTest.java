/*
 * Robolectric tests of the channel services around the game: the update check, the float window,
 * the store review prompt, opening store pages, ads events and the back button. Static stub fields
 * such as JosApps.newVersion are set before launch to choose a path. installStore makes the store
 * package visible to the package manager shadow, buoys counts float windows and messages records
 * MessageDispatcher deliveries, so each test checks effects rather than internal state.
 */
package com.tencent.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.ViewGroup;

import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.games.Games;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.tencent.AppTestBase;
import com.tencent.message.MessageDispatcher;
import com.umeng.Infrastructure.Services.Storage.Tables.AppKeyValue;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

public class ChannelServicesTest extends AppTestBase {

	/**
	 * Without this the store package is absent, so store-dependent code starts nothing.
	 */
	void installStore() {
		PackageInfo store = new PackageInfo();
		store.packageName = "com.huawei.appmarket";
		shadowOf(activity.getPackageManager()).installPackage(store);
	}

	/**
	 * Counts only direct children of the content view tagged with BuoyClient.TAG, so a window
	 * added twice gives 2 and one nested deeper is not seen.
	 */
	int buoys() {
		ViewGroup content = activity.findViewById(android.R.id.content);
		int count = 0;
		for (int i = 0; i < content.getChildCount(); i++)
			if (Games.BuoyClient.TAG.equals(content.getChildAt(i).getTag()))
				count++;
		return count;
	}

	/**
	 * The listener stays registered and appends the name on each delivery, ignoring its arguments,
	 * so the returned list fills as messages arrive.
	 */
	List<String> messages(String name) {
		List<String> received = new ArrayList<>();
		MessageDispatcher.getInstance().AddListener(name, args -> received.add(name));
		return received;
	}

	@Test
	public void newVersionShowsTheUpdateDialog() {
		JosApps.newVersion = new ApkUpgradeInfo("2.0");
		launch();
		// A new version is reported to the listener and its name "2.0" goes into the dialog title.
		assertTrue(channelCalls().contains("onSDKUpdate(1, \"\")"));
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
		assertEquals("New version 2.0", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void declinedForcedUpdateQuits() {
		// Declining a forced update reports onQuit and finishes the activity.
		JosApps.forcedUpdateDeclined = true;
		launch();
		assertTrue(channelCalls().contains("onQuit()"));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void pauseAndResumeHideAndShowTheFloatWindowOnChange() {
		launch();
		List<String> resumes = messages("cOnResume");
		// OnResume adds exactly one float window and sends one cOnResume message.
		CCA.OnResume(activity);
		assertEquals(1, buoys());
		assertEquals(1, resumes.size());
		// Pause removes the window and resume adds it back; the counts show it is never
		// duplicated.
		controller.pause();
		assertEquals(0, buoys());
		controller.resume();
		assertEquals(1, buoys());
		// Passing false hides the window even while the activity is resumed.
		CCA.ShowHuaweiWindow(activity, false);
		assertEquals(0, buoys());
	}

	@Test
	public void reviewPromptOpensTheStorePageOnce() {
		launch();
		// The store is installed after launch, so the prompt checks for it when it fires, not at
		// startup.
		installStore();
		idle(5000);
		Intent page = shadowOf(activity).getNextStartedActivity();
		assertEquals("market://details?id=com.tencent", page.getDataString());
		assertEquals("com.huawei.appmarket", page.getPackage());
		// The prompt stores JumpToComment, which blocks any later prompt.
		assertTrue(AppKeyValue.INSTANCE.GetBool("JumpToComment", false));

		// With JumpToComment set, the same request starts nothing and shows the toast below
		// instead.
		CCA.CommonMethod(new Object[]{"jumptocomment"});
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("已经评价过了", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void reviewPromptWaitsForTheNextResume() {
		launch();
		installStore();
		controller.pause();
		// While paused, the prompt does not fire even after 6000 ms; the next test step shows it
		// waits for a resume.
		idle(6000);
		assertNull(shadowOf(activity).getNextStartedActivity());
		controller.resume();
		idle(1000);
		// After resume it fires within 1000 ms.
		assertEquals("market://details?id=com.tencent", shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void openAppPlayStartsTheStoreAndCallsBackOnce() {
		launch();
		int[] callbacks = {0};
		CCA.OpenAppPlay("com.other", () -> callbacks[0]++);
		// Without the store nothing starts, yet the callback still runs.
		assertNull(shadowOf(activity).getNextStartedActivity());
		installStore();
		// An AppGallery link starts the detail action with the link's last path segment, here
		// C123, as appId.
		CCA.OpenAppPlay("https://appgallery.huawei.com/app/C123", () -> callbacks[0]++);
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals("com.huawei.appmarket.appmarket.intent.action.AppDetail.withid", detail.getAction());
		assertEquals("C123", detail.getStringExtra("appId"));
		CCA.OpenAppPlay("com.other", () -> callbacks[0]++);
		// A plain package name opens the market details page for that package.
		assertEquals("market://details?id=com.other", shadowOf(activity).getNextStartedActivity().getDataString());
		// One callback per call, three calls in all, including the one that started nothing.
		assertEquals(3, callbacks[0]);
	}

	@Test
	public void adsEventIsSentAsAMessage() {
		launch();
		List<String> received = messages("myEvent");
		// ADSEvent sends a message named by its second argument.
		CCA.CommonMethod(new Object[]{"ADSEvent", "myEvent"});
		assertEquals(List.of("myEvent"), received);
	}

	@Test
	public void backButtonQuits() {
		launch();
		activity.onBackPressed();
		assertTrue(channelCalls().contains("onQuit()"));
		assertTrue(activity.isFinishing());
	}
}
