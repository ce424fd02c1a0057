// Stand-in for the HMS task API (not the real SDK).
package com.huawei.hmf.tasks;

public interface OnFailureListener {
	void onFailure(Exception e);
}
