// Stand-in for the HMS task API (not the real SDK).
package com.huawei.hmf.tasks;

public interface OnSuccessListener<T> {
	void onSuccess(T result);
}
