package com.tencent.message;

import com.tencent.interfaces.ICommonObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Named messages: every listener added under a name is called when that name is sent.
 */
public class MessageDispatcher {
	/**
	 * There is one dispatcher per process, and its map is not synchronised, so calls should stay
	 * on one thread.
	 */
	private static final MessageDispatcher Instance = new MessageDispatcher();

	private final Map<String, List<ICommonObject>> listeners = new HashMap<>();

	public static MessageDispatcher getInstance() {
		return Instance;
	}

	public void AddListener(String name, ICommonObject listener) {
		List<ICommonObject> list = listeners.get(name);
		if (list == null) {
			list = new ArrayList<>();
			listeners.put(name, list);
		}
		// The same listener added twice is called twice for each message.
		list.add(listener);
	}

	public void RemoveListener(String name) {
		// Drops every listener under the name at once.
		listeners.remove(name);
	}

	public void SendMessage(String name, Object... args) {
		List<ICommonObject> list = listeners.get(name);
		// A message for a name nobody listens to is dropped without notice.
		if (list == null)
			return;
		// A listener may add or remove listeners while it runs, so a copy is walked.
		for (ICommonObject listener : new ArrayList<>(list)) {
			listener.Message(args);
		}
	}
}
