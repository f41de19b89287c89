/*
 * Runs under Robolectric, so the extension gets an Activity and a main Looper, and run drives one
 * fixed sequence through the context's function map. The sequence is init once; then bill,
 * billNext, query and unsub for each paycode; then clear; then the context is disposed before the
 * extension. The context and function map are fields that run sets before any call, and call then
 * prints one block per function.
 */
package com.tordeno.hlmmpay;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Does the AIR runtime's part: loads the extension, hands its context an Activity and calls each
 * function as an ActionScript app would, printing what comes back. Not a test: it asserts nothing.
 * Input: -Dappid -Dappkey -Dpaycodes (comma-separated) -Dcount -Ddata.
 */
@RunWith(RobolectricTestRunner.class)
public class AirHostExample {
	private FREContext context;
	private Map<String, FREFunction> functions;

	@Test
	public void run() throws Exception {
		FREExtension extension = new HlMMPayExtension();
		extension.initialize();
		context = extension.createContext("");
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		context.attachHost(activity,
				(code, level) -> System.out.println("  event " + level + " " + code));
		functions = context.getFunctions();

		String count = System.getProperty("count", "1");
		// A count made only of digits, with an optional minus, becomes an Integer and is passed as
		// an int. For example, "3" becomes 3, while "3.5" or "abc" stays a String, so the host can
		// hand the extension a wrong type on purpose.
		Object countArg = count.matches("-?\\d+") ? (Object) Integer.valueOf(count) : count;
		String data = System.getProperty("data", "");
		call(HlMMPayContext.HLMMPAY_INIT_FUNCTION, System.getProperty("appid", ""),
				System.getProperty("appkey", ""));
		// Splitting the empty default on commas gives one empty paycode, so the four paycode
		// functions still run once with "".
		for (String paycode : System.getProperty("paycodes", "").split(",")) {
			call(HlMMPayContext.HLMMPAY_BILL_FUNCTION, paycode, countArg, data);
			call(HlMMPayContext.HLMMPAY_BILLNEXT_FUNCTION, paycode, countArg, data);
			call(HlMMPayContext.HLMMPAY_QUERY_FUNCTION, paycode);
			call(HlMMPayContext.HLMMPAY_UNSUB_FUNCTION, paycode);
		}
		call(HlMMPayContext.HLMMPAY_CLEAR_FUNCTION);

		context.dispose();
		extension.dispose();
	}

	private void call(String name, Object... args) throws Exception {
		System.out.println(name);
		// The toast count is taken before the call, so a toast is printed only if this call, or
		// the main-thread work that idle then runs, raised a new one.
		int toasts = ShadowToast.shownToastCount();
		// An unknown function name gives null from the map and so a NullPointerException here.
		FREObject returned = functions.get(name).call(context, arguments(args));
		shadowOf(Looper.getMainLooper()).idle();
		if (ShadowToast.shownToastCount() > toasts) {
			System.out.println("  toast " + ShadowToast.getTextOfLatestToast());
		}
		System.out.println("  returned " + (returned == null ? null : returned.getAsString()));
	}

	/** Wraps each value as ActionScript would pass it: an Integer as an int, else as a String. */
	static FREObject[] arguments(Object... args) throws Exception {
		FREObject[] objects = new FREObject[args.length];
		for (int i = 0; i < args.length; i++) {
			// Any value that is not an Integer is cast to String, so another type, such as a Long,
			// fails with ClassCastException.
			objects[i] = args[i] instanceof Integer ? FREObject.newObject((Integer) args[i])
					: FREObject.newObject((String) args[i]);
		}
		return objects;
	}
}
