// Stand-in for HMS game services (not the real SDK). init succeeds unless a test sets
// initFailCode; the update check finds a new version only when a test sets newVersion.
package com.huawei.hms.jos;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;

public class JosApps {
	/** Status code of a failing init; 0 for success. */
	public static int initFailCode = 0;
	/** The version the update check finds; null for none. */
	public static ApkUpgradeInfo newVersion;
	/** The user declined a forced update. */
	public static boolean forcedUpdateDeclined;

	public static AppsClient getJosAppsClient(Activity activity) {
		return new AppsClient();
	}

	public static AppUpdateClient getAppUpdateClient(Context context) {
		return new AppUpdateClient();
	}

	public static class AppsClient {
		public Task<Void> init(AppParams params) {
			if (initFailCode != 0)
				return Task.forException(new ApiException(initFailCode, "init failed"));
			return Task.forResult(null);
		}
	}

	public static class AppUpdateClient {
		public void checkAppUpdate(Context context, CheckUpdateCallBack callBack) {
			Intent intent = new Intent().putExtra("status", newVersion == null ? 3 : 7)
					.putExtra("compulsoryUpdateCancel", forcedUpdateDeclined);
			if (newVersion != null)
				intent.putExtra("updatesdk_update_info", newVersion);
			new Handler(Looper.getMainLooper()).post(() -> callBack.onUpdateInfo(intent));
		}

		/**
		 * The buttons only close the dialog here; the real dialog starts the update.
		 */
		public void showUpdateDialog(Context context, ApkUpgradeInfo info, boolean forceUpdate) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context)
					.setTitle("New version " + info.getVersionName())
					.setPositiveButton("Update", null);
			if (!forceUpdate)
				builder.setNegativeButton("Later", null);
			builder.setCancelable(!forceUpdate).show();
		}
	}
}
