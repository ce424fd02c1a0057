// Stand-in for HMS core (not the real SDK): keeps the context its resources come from.
package com.huawei.hms.utils;

import android.content.Context;

public class ResourceLoaderUtil {
	static Context context;

	public static void setmContext(Context ctx) {
		context = ctx;
	}
}
