// Stand-in for HMS core (not the real SDK): keeps the application.
package com.huawei.hms.api;

import android.app.Application;

public class HuaweiMobileServicesUtil {
	static Application application;

	public static void setApplication(Application app) {
		application = app;
	}
}
