// Stand-in for the HMS task API (not the real SDK): a finished result or failure that reaches
// its listeners on the main looper.
package com.huawei.hmf.tasks;

import android.os.Handler;
import android.os.Looper;

public class Task<T> {
	final T result;
	final Exception exception;

	Task(T result, Exception exception) {
		this.result = result;
		this.exception = exception;
	}

	public static <T> Task<T> forResult(T result) {
		return new Task<>(result, null);
	}

	public static <T> Task<T> forException(Exception exception) {
		return new Task<>(null, exception);
	}

	public Task<T> addOnSuccessListener(OnSuccessListener<T> listener) {
		if (exception == null)
			new Handler(Looper.getMainLooper()).post(() -> listener.onSuccess(result));
		return this;
	}

	public Task<T> addOnFailureListener(OnFailureListener listener) {
		if (exception != null)
			new Handler(Looper.getMainLooper()).post(() -> listener.onFailure(exception));
		return this;
	}
}
