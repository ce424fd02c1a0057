/*
 * Registers the shared activity tracker, then starts the channel SDK.
 */
package com.android.boot;

import android.app.Application;
import android.content.Context;

import com.tencent.channel.CCA;
import com.tencent.utils.LogUtil;
import com.umeng.Scenes.Start.Context.ApplicationContext;

import java.io.IOException;

/**
 * Boot application: tracks the activities and initialises the channel.
 */
public class App extends Application {

	@Override
	public void onCreate() {
		super.onCreate();
		registerActivityLifecycleCallbacks(ApplicationContext.controller);
		try {
			CCA.InitSDK(this);
		} catch (IOException e) {
			// An IOException from init is only logged, and the app keeps running without the SDK
			// started.
			LogUtil.LogError("App InitSDK failed: " + e);
		}
	}

	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
	}
}
