/*
 * Robolectric tests of app startup: launch must set the application static, create the Huawei
 * service, make the activity the main context, then report init and login to the channel listener.
 * JosApps.initFailCode and Games.playerFailCode are set before launch to force the init and player
 * failures. The recorded calls build up across closeApp and the next launch within one test, which
 * is why later checks read higher indexes.
 */
package com.tencent.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.games.Games;
import com.tencent.AppTestBase;
import com.tencent.MSApplication;
import com.tencent.channel.huawei.HuaweiAgConnectService;
import com.umeng.Infrastructure.Services.Storage.Tables.AppKeyValue;
import com.umeng.Scenes.Start.Context.ApplicationContextController;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

public class ChannelStartTest extends AppTestBase {

	@Test
	public void appStartCreatesTheApplicationAndTheChannel() {
		launch();
		assertSame(RuntimeEnvironment.getApplication(), MSApplication.mApp);
		assertNotNull(HuaweiAgConnectService.getInstance());
		assertSame(activity, ApplicationContextController.MainContext());
	}

	@Test
	public void initAndSilentLoginReachTheListener() {
		launch();
		List<String> calls = channelCalls();
		// Init comes first and login second; the login id must be 36 hex digits and dashes.
		assertEquals("onInitialize(1, \"\")", calls.get(0));
		assertTrue(calls.get(1), calls.get(1).matches("onLogin\\(true, \"[0-9a-f-]{36}\"\\)"));
		// A successful login stores channelLogin and adds the float window to the content view.
		assertTrue(AppKeyValue.INSTANCE.GetBool("channelLogin", false));
		assertNotNull(activity.findViewById(android.R.id.content).findViewWithTag(Games.BuoyClient.TAG));
	}

	@Test
	public void initFailuresReportByStatusCode() {
		JosApps.initFailCode = 7002;
		launch();
		// With this code the init fails with status 0 and a message, and no login is attempted.
		assertEquals(List.of("onInitialize(0, \"当前网络异常,无法正常登录,请检测您的网络!\")"), channelCalls());
		closeApp();

		JosApps.initFailCode = 8000;
		launch();
		// Index 1, because the first launch's single call is still recorded; an unlisted code
		// gives -1 with the code in the message.
		assertEquals("onInitialize(-1, \"维持错误 code: 8000\")", channelCalls().get(1));
		closeApp();

		JosApps.initFailCode = 7401;
		launch();
		// This code quits instead of reporting the init, and finishes the activity.
		assertEquals("onQuit()", channelCalls().get(2));
		assertTrue(activity.isFinishing());
	}

	@Test
	public void playerFailureRunsInitAgain() {
		Games.playerFailCode = 7400;
		launch();
		List<String> calls = channelCalls();
		// A player failure with 7400 runs init a second time, and the login then succeeds as the
		// third call.
		assertEquals(List.of("onInitialize(1, \"\")", "onInitialize(1, \"\")"), calls.subList(0, 2));
		assertTrue(calls.get(2).startsWith("onLogin(true, "));
		closeApp();

		Games.playerFailCode = 6004;
		launch();
		// Index 4 follows the three calls of the first launch and this launch's init; 6004 fails
		// the login with the code and the stub's message.
		assertEquals("onLogin(false, \"huwei getGamePlayer failed:6004: player failed\")", channelCalls().get(4));
	}
}
