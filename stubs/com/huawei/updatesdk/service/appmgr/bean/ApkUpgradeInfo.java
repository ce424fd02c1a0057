// Stand-in for the HMS update SDK (not the real SDK): a version that can be installed.
package com.huawei.updatesdk.service.appmgr.bean;

import java.io.Serializable;

public class ApkUpgradeInfo implements Serializable {
	final String versionName;

	public ApkUpgradeInfo(String versionName) {
		this.versionName = versionName;
	}

	public String getVersionName() {
		return versionName;
	}
}
