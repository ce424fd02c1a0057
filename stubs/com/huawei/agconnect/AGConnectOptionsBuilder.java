// Stand-in for the AppGallery Connect options (not the real SDK): reads agconnect-services.json.
package com.huawei.agconnect;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class AGConnectOptionsBuilder {
	JSONObject options;

	public AGConnectOptionsBuilder setInputStream(InputStream input) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		for (int n; (n = input.read(buffer)) > 0; )
			bytes.write(buffer, 0, n);
		input.close();
		try {
			options = new JSONObject(bytes.toString("UTF-8"));
		} catch (JSONException e) {
			throw new IOException("agconnect-services.json: " + e.getMessage(), e);
		}
		return this;
	}
}
