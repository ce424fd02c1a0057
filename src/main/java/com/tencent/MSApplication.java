/*
 * Application subclass that stores its running instance in the static mApp field during onCreate.
 */
package com.tencent;

import android.content.Context;

import com.android.boot.App;

public class MSApplication extends App {

	public static MSApplication mApp; 
	@Override
	public void onCreate() {
		super.onCreate();
		
		mApp = this;
	}
	
	@Override
	public void attachBaseContext(Context base) {
		super.attachBaseContext(base);
	}
}
