// Stand-in for HMS game services (not the real SDK): init parameters and the quit request.
package com.huawei.hms.jos;

import com.huawei.hms.support.account.request.AccountAuthParams;

public class AppParams {
	public interface QuitCallback {
		void onQuit();
	}

	final AccountAuthParams params;
	final QuitCallback quitCallback;

	public AppParams(AccountAuthParams params, QuitCallback quitCallback) {
		this.params = params;
		this.quitCallback = quitCallback;
	}
}
