// Stand-in for HUAWEI ID sign-in (not the real SDK): builds the scopes asked for.
package com.huawei.hms.support.account.request;

import java.util.LinkedHashSet;
import java.util.Set;

public class AccountAuthParamsHelper {
	final Set<String> scopes = new LinkedHashSet<>();

	public AccountAuthParamsHelper() {
	}

	public AccountAuthParamsHelper(AccountAuthParams params) {
		scopes.addAll(params.scopes);
	}

	public AccountAuthParamsHelper setId() {
		scopes.add("openid");
		return this;
	}

	public AccountAuthParamsHelper setAuthorizationCode() {
		scopes.add("authorization_code");
		return this;
	}

	public AccountAuthParams createParams() {
		return new AccountAuthParams(scopes);
	}
}
