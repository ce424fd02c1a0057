/*
 * Finds the launcher through the manifest's launch intent, builds it with Robolectric and advances
 * the clock one second at a time. Then it renders the window, and any dialog that is showing, into
 * one bitmap.
 */
package com.tencent;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Not a test: starts the app as Android does (`mvn -q test -Dtest=Start`), runs the main looper
 * start.seconds seconds (10 unless set), prints the log and saves the screen to target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	@Test
	public void start() throws Exception {
		// Lines logged before the test started are printed first, and from here on ShadowLog
		// streams each new line to stdout.
		for (ShadowLog.LogItem item : ShadowLog.getLogs())
			System.out.println(item.type + "/" + item.tag + ": " + item.msg);
		ShadowLog.stream = System.out;

		Context app = RuntimeEnvironment.getApplication();
		System.out.println("application: " + app.getClass().getName());
		// This is null when the package declares no launcher activity, and the next line then
		// fails.
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
		// Read from a system property; for example -Dstart.seconds=30 runs thirty steps of one
		// second.
		int seconds = Integer.getInteger("start.seconds", 10);
		System.out.println("running the main looper " + seconds + " s");
		for (int i = 0; i < seconds; i++)
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

		View screen = activity.getWindow().getDecorView();
		// The NATIVE graphics mode on the class makes draw paint real pixels into this bitmap.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		screen.draw(canvas);
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			View top = dialog.getWindow().getDecorView();
			// Centres the dialog: a 1080×1920 screen and an 800×600 dialog shift it by (140, 660).
			canvas.translate((screen.getWidth() - top.getWidth()) / 2f, (screen.getHeight() - top.getHeight()) / 2f);
			top.draw(canvas);
		}
		// Relative to the working directory, normally the module root under Maven.
		File png = new File("target/start.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality of 100 is ignored.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen saved to " + png.getAbsolutePath());
	}
}
