/*
 * Callback taking any arguments, used by MessageDispatcher for named messages.
 */
package com.tencent.interfaces;

public interface ICommonObject {
	void Message(Object... args);
}
