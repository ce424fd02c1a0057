/*
 * Robolectric tests of the Huawei channel login. A failed silent sign-in makes the app start the
 * HMS sign-in screen for a result, and each test feeds a result intent back through the activity
 * shadow, then checks the listener calls recorded by channelCalls. A bad result must report
 * onLogin(false, message) and show a new login dialog, whose positive button starts the next
 * sign-in screen. Static stub fields such as AccountAuthManager.silentSignInFailCode are set
 * before launch to choose the path.
 */
package com.tencent.channel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.huawei.hms.support.account.AccountAuthManager;
import com.tencent.AppTestBase;
import com.tencent.channel.huawei.HuaweiAgConnectService;
import com.unity3d.player.UnityPlayerActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

public class ChannelLoginTest extends AppTestBase {

	/** The sign-in screen started for a result. */
	Intent signInScreen() {
		// Takes the oldest unread start-for-result from the shadow, so each call consumes one
		// sign-in screen; if none was started the field access throws and the test fails.
		Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
		assertEquals("com.huawei.hms.account.signIn", intent.getAction());
		return intent;
	}

	void answerSignIn(Intent data) {
		// The result reaches the activity's onActivityResult, and idle lets the work it posts
		// finish before the caller reads the recorded calls.
		shadowOf(activity).receiveResult(signInScreen(), Activity.RESULT_OK, data);
		idle(100);
	}

	/** Presses the login dialog's button. */
	void pressLogin() {
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle(100);
	}

	/**
	 * Throws on an empty call list, so callers use it only after some listener call has been
	 * recorded.
	 */
	String lastCall() {
		List<String> calls = channelCalls();
		return calls.get(calls.size() - 1);
	}

	@Test
	public void failedSilentSignInOpensSignInAndItsResultLogsIn() {
		AccountAuthManager.silentSignInFailCode = 2002;
		launch();
		// Only the init is reported and no dialog exists yet, so a silent sign-in failure goes
		// straight to the sign-in screen.
		assertEquals(List.of("onInitialize(1, \"\")"), channelCalls());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		answerSignIn(new Intent().putExtra("HUAWEIID_SIGNIN_RESULT",
				"{\"status\":{\"statusCode\":0},\"account\":{\"authorizationCode\":\"code1\"}}"));
		// The call text is the failure message; the id must be 36 hex digits and dashes, the
		// length of a textual UUID.
		assertTrue(lastCall(), lastCall().matches("onLogin\\(true, \"[0-9a-f-]{36}\"\\)"));
		assertEquals("code1", HuaweiAgConnectService.getInstance().getAuthorizationCode());
	}

	@Test
	public void badSignInResultsFailAndShowTheDialogAgain() {
		AccountAuthManager.silentSignInFailCode = 2002;
		launch();
		// Each row holds the HUAWEIID_SIGNIN_RESULT extra, or null for no intent at all, and the
		// message expected in onLogin(false, ...); a status-only result gives an empty message.
		String[][] cases = {
				{null, "huwei AccountAuthResult intent is null"},
				{"", "huwei AccountAuthResult SignIn result is empty"},
				{"{bad", "huwei AccountAuthResult SignIn Failed to convert json from signInResult."},
				{"{\"status\":{\"statusCode\":2001,\"errorString\":\"cancelled\"}}", ""},
		};
		for (String[] c : cases) {
			// Kept so the check below proves that each failure builds a fresh dialog instead of
			// reusing the old one.
			AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
			answerSignIn(c[0] == null ? null : new Intent().putExtra("HUAWEIID_SIGNIN_RESULT", c[0]));
			assertEquals("onLogin(false, \"" + c[1] + "\")", lastCall());
			assertNotSame(before, ShadowAlertDialog.getLatestAlertDialog());
			assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
			// The button must start a new sign-in screen, because the next row's answerSignIn
			// consumes it.
			pressLogin();
		}
	}

	@Test
	public void strRegistersAgainOnlyWhileNotLoggedIn() {
		// Only created, not started or resumed, so no login has happened yet.
		controller = Robolectric.buildActivity(UnityPlayerActivity.class).create();
		activity = controller.get();
		HuaweiAgConnectService service = HuaweiAgConnectService.getInstance();
		Object first = service.getLauncher();
		CCA.Str();
		// While not logged in, Str replaces the service's launcher.
		assertNotSame(first, service.getLauncher());

		// Start and resume let the default stubbed silent sign-in log in.
		controller.start().resume();
		idle(100);
		Object loggedIn = service.getLauncher();
		CCA.Str();
		// Once logged in, Str keeps the same launcher.
		assertSame(loggedIn, service.getLauncher());
	}
}
