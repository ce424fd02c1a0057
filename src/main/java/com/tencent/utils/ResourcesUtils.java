package com.tencent.utils;

import com.tencent.MSApplication;

/**
 * Resource ids looked up by name in the application's package; 0 when there is none.
 */
public class ResourcesUtils {
	public static int GetResourcesID(String name, String type) {
		// MSApplication.mApp must be set first. An unknown name or type returns 0 instead of
		// throwing.
		return MSApplication.mApp.getResources().getIdentifier(name, type, MSApplication.mApp.getPackageName());
	}

	public static int GetIDByResourcesID(String name) {
		return GetResourcesID(name, "id");
	}
}
