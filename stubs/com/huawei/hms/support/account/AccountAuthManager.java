// Stand-in for HUAWEI ID sign-in (not the real SDK). Silent sign-in succeeds unless a test sets
// silentSignInFailCode.
package com.huawei.hms.support.account;

import android.content.Context;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;

import java.util.ArrayList;
import java.util.UUID;

public class AccountAuthManager {
	/** Status code of a failing silent sign-in; 0 for success. */
	public static int silentSignInFailCode = 0;

	public static Service getService(Context context, AccountAuthParams params) {
		return new Service(params);
	}

	public static class Service {
		final AccountAuthParams params;

		Service(AccountAuthParams params) {
			this.params = params;
		}

		/** Starts the sign-in screen, whose result carries HUAWEIID_SIGNIN_RESULT. */
		public Intent getSignInIntent() {
			return new Intent("com.huawei.hms.account.signIn").setPackage("com.huawei.hwid")
					.putStringArrayListExtra("scopes", new ArrayList<>(params.getScopes()));
		}

		public Task<AuthAccount> silentSignIn() {
			if (silentSignInFailCode != 0)
				return Task.forException(new ApiException(silentSignInFailCode, "silent sign-in failed"));
			// Random code and fixed name here, not the signed-in account's.
			return Task.forResult(new AuthAccount(UUID.randomUUID().toString(), "player"));
		}
	}
}
