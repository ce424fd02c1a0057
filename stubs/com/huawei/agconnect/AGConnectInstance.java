// Stand-in for AppGallery Connect (not the real SDK): keeps the app's options.
package com.huawei.agconnect;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

public class AGConnectInstance {
	static JSONObject options;

	public static void initialize(Context context, AGConnectOptionsBuilder builder) {
		options = builder.options;
		JSONObject client = options.optJSONObject("client");
		Log.d("AGConnect", "initialized app_id=" + (client == null ? null : client.optString("app_id")));
	}
}
