/*
 * Listeners are keyed by name, so adding under an existing name replaces that listener. Ticks call
 * the listeners in insertion order, and removing the last listener cancels the pending tick.
 */
package com.umeng.Infrastructure.Contexts.Units.App;

import android.os.Handler;
import android.os.Looper;

import com.tencent.interfaces.ICommonNotice;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A one second tick on the main looper that calls every registered listener while any is
 * registered.
 */
public class TimeManagerDelegates {
	static final Map<String, ICommonNotice> TimerListeners = new LinkedHashMap<>();
	static final Handler handler = new Handler(Looper.getMainLooper());
	static final Runnable tick = new Runnable() {
		@Override
		public void run() {
			// Walks a copy so a listener can add or remove listeners during its tick.
			for (ICommonNotice listener : new ArrayList<>(TimerListeners.values())) {
				listener.Message();
			}
			// Reposts only when no tick is queued, so a listener that re-adds itself does not
			// cause two ticks.
			if (!TimerListeners.isEmpty() && !handler.hasCallbacks(tick)) {
				handler.postDelayed(tick, 1000);
			}
		}
	};

	public static void AddTimerListeners(String name, ICommonNotice listener) {
		TimerListeners.put(name, listener);
		if (!handler.hasCallbacks(tick)) {
			handler.postDelayed(tick, 1000);
		}
	}

	public static void RemoveTimerListeners(String name) {
		TimerListeners.remove(name);
		if (TimerListeners.isEmpty()) {
			handler.removeCallbacks(tick);
		}
	}
}
