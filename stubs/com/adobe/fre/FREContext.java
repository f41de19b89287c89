/*
 * Stand-in for the Adobe AIR runtime (a host program that cannot be had here): just what this
 * extension and its host example call.
 */
package com.adobe.fre;

import android.app.Activity;

import java.util.Map;
import java.util.function.BiConsumer;

public abstract class FREContext {
	private Activity activity;
	private BiConsumer<String, String> statusEvents;

	public FREContext() {
	}

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	public Activity getActivity() {
		return activity;
	}

	/** Hands the event (code, level) to the host, in the order dispatched. */
	public void dispatchStatusEventAsync(String code, String level) {
		// Calls the host at once on this thread, unlike AIR, which dispatches the event
		// asynchronously.
		if (statusEvents != null) {
			statusEvents.accept(code, level);
		}
	}

	/** Host side: the Activity the extension runs in and where its status events go. */
	public void attachHost(Activity activity, BiConsumer<String, String> statusEvents) {
		this.activity = activity;
		this.statusEvents = statusEvents;
	}
}
