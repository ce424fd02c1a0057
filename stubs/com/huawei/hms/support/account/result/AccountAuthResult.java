// Stand-in for HUAWEI ID sign-in (not the real SDK): the sign-in screen's result, as JSON
// {"status":{"statusCode":0,"errorString":""},"account":{"authorizationCode":"..."}}.
package com.huawei.hms.support.account.result;

import org.json.JSONException;
import org.json.JSONObject;

public class AccountAuthResult {
	Status status;
	AuthAccount account;

	public AccountAuthResult fromJson(String json) throws JSONException {
		JSONObject root = new JSONObject(json);
		JSONObject status = root.getJSONObject("status");
		this.status = new Status(status.getInt("statusCode"), status.optString("errorString"));
		JSONObject account = root.optJSONObject("account");
		this.account = account == null ? null : new AuthAccount(account.getString("authorizationCode"), account.optString("displayName"));
		return this;
	}

	public String toJson() throws JSONException {
		JSONObject root = new JSONObject()
				.put("status", new JSONObject().put("statusCode", status.statusCode).put("errorString", status.errorString));
		if (account != null)
			root.put("account", new JSONObject().put("authorizationCode", account.authorizationCode).put("displayName", account.displayName));
		return root.toString();
	}

	public Status getStatus() {
		return status;
	}

	public AuthAccount getAccount() {
		return account;
	}

	public static class Status {
		final int statusCode;
		final String errorString;

		Status(int statusCode, String errorString) {
			this.statusCode = statusCode;
			this.errorString = errorString;
		}

		public int getStatusCode() {
			return statusCode;
		}

		public String getErrorString() {
			return errorString;
		}
	}
}
