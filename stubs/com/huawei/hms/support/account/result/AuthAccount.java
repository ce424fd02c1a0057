// Stand-in for HUAWEI ID sign-in (not the real SDK): a signed-in account.
package com.huawei.hms.support.account.result;

public class AuthAccount {
	final String authorizationCode;
	final String displayName;

	public AuthAccount(String authorizationCode, String displayName) {
		this.authorizationCode = authorizationCode;
		this.displayName = displayName;
	}

	public String getAuthorizationCode() {
		return authorizationCode;
	}

	public String getDisplayName() {
		return displayName;
	}
}
