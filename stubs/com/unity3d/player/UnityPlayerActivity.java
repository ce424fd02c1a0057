// Stand-in for the Unity engine's player activity (the engine is not rebuilt): it does the
// game's part at start, with a channel listener that logs each call and finishes on onQuit.
package com.unity3d.player;

import android.os.Bundle;
import android.util.Log;

import androidx.activity.ComponentActivity;

import com.tencent.channel.CCA;
import com.tencent.channel.interfaces.ChannelServiceListener;

/**
 * Hosts no engine view, unlike Unity's activity, which shows the game.
 */
public class UnityPlayerActivity extends ComponentActivity {
	static final String TAG = "UnityPlayer";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		CCA.Create();
		CCA.IAS(new ChannelServiceListener() {
			@Override
			public void onInitialize(int code, String msg) {
				Log.i(TAG, "onInitialize(" + code + ", \"" + msg + "\")");
			}

			@Override
			public void onLogin(boolean success, String msg) {
				Log.i(TAG, "onLogin(" + success + ", \"" + msg + "\")");
			}

			@Override
			public void onSDKUpdate(int code, String msg) {
				Log.i(TAG, "onSDKUpdate(" + code + ", \"" + msg + "\")");
			}

			@Override
			public void onQuit() {
				Log.i(TAG, "onQuit()");
				finish();
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		CCA.OnResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		CCA.OnPause(this);
	}

	@Override
	public void onBackPressed() {
		CCA.OnClickBackBtn();
	}
}
