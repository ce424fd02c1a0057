// Stand-in for HUAWEI ID sign-in (not the real SDK): the scopes asked for.
package com.huawei.hms.support.account.request;

import java.util.LinkedHashSet;
import java.util.Set;

public class AccountAuthParams {
	public static final AccountAuthParams DEFAULT_AUTH_REQUEST_PARAM_GAME = new AccountAuthParams(Set.of("game"));

	final Set<String> scopes;

	AccountAuthParams(Set<String> scopes) {
		this.scopes = new LinkedHashSet<>(scopes);
	}

	public Set<String> getScopes() {
		return scopes;
	}
}
