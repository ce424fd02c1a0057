/*
 * Callback without arguments, used here for the one-second timer ticks.
 */
package com.tencent.interfaces;

public interface ICommonNotice {
	void Message();
}
