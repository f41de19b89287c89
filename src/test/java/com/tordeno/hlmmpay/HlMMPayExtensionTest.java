/*
 * Drives the extension through its FRE functions against the Purchase stub and reads every outcome
 * from the status events the context dispatches. Events of the HLMMPAY_RESULT level carry JSON,
 * with a type of 0 for init, 1 for bill, 2 for query and 3 for unsub. Debug-level events carry
 * plain text. setUp builds a fresh context for each test. tearDown resets the static state that
 * would otherwise leak into the next test: the Purchase singleton's held orders, its payForTest
 * flag and HLMMUtil.purchase.
 */
package com.tordeno.hlmmpay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.tordeno.payfun.HLMMUtil;
import com.tordeno.payfun.IAPHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import mm.purchasesdk.Purchase;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HlMMPayExtensionTest {
	/**
	 * Held orders in the Purchase stub are keyed by paycode, so every test that pays with this
	 * code must rely on tearDown to clear it.
	 */
	private static final String PAYCODE = "30000800001";

	/**
	 * Each entry is stored as {level, code}, which is the reverse of the order in which
	 * dispatchStatusEventAsync passes them.
	 */
	private final List<String[]> events = new ArrayList<String[]>();
	private HlMMPayExtension extension;
	private FREContext context;

	@Before
	public void setUp() {
		extension = new HlMMPayExtension();
		extension.initialize();
		context = extension.createContext("");
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		context.attachHost(activity, (code, level) -> events.add(new String[] { level, code }));
	}

	@After
	public void tearDown() {
		// The stub's clearCache ignores its context, so null is enough here.
		Purchase.getInstance().clearCache(null);
		Purchase.payForTest = false;
		HLMMUtil.purchase = null;
		extension.dispose();
	}

	private String call(String name, Object... args) throws Exception {
		FREFunction function = context.getFunctions().get(name);
		// Every function is expected to return a String object, so getAsString would throw for an
		// int result. Idling the main looper afterward runs posted work such as toasts and dialogs
		// before the test asserts.
		String returned = function.call(context, AirHostExample.arguments(args)).getAsString();
		shadowOf(Looper.getMainLooper()).idle();
		return returned;
	}

	private List<String> events(String level) {
		List<String> codes = new ArrayList<String>();
		for (String[] event : events) {
			if (event[0].equals(level)) {
				codes.add(event[1]);
			}
		}
		return codes;
	}

	private JSONObject lastResult() throws Exception {
		List<String> results = events(HLMMUtil.HLMMPAY_RESULT);
		// Only the latest result event counts. This throws IndexOutOfBoundsException if the call
		// dispatched no result.
		return new JSONObject(results.get(results.size() - 1));
	}

	private void init() throws Exception {
		// Both values are non-empty, which the stub's init requires before it reports success.
		call(HlMMPayContext.HLMMPAY_INIT_FUNCTION, "300008", "SECRET-KEY");
	}

	private boolean debugStartsWith(String prefix) {
		for (String debug : events(HLMMUtil.HLMMPAY_DEBUG)) {
			if (debug.startsWith(prefix)) {
				return true;
			}
		}
		return false;
	}

	@Test
	public void extensionKeepsOneContextWithTheSixFunctions() {
		// The extension hands back the same context until it is disposed, after which
		// createContext builds a new one.
		assertSame(context, extension.createContext(""));
		assertEquals(new HashSet<String>(Arrays.asList(HlMMPayContext.HLMMPAY_INIT_FUNCTION,
				HlMMPayContext.HLMMPAY_BILL_FUNCTION, HlMMPayContext.HLMMPAY_BILLNEXT_FUNCTION,
				HlMMPayContext.HLMMPAY_QUERY_FUNCTION, HlMMPayContext.HLMMPAY_UNSUB_FUNCTION,
				HlMMPayContext.HLMMPAY_CLEAR_FUNCTION)), context.getFunctions().keySet());
		extension.dispose();
		assertNotSame(context, extension.createContext(""));
	}

	@Test
	public void initReportsTheAppAndShowsAToastWithoutLoggingTheKey() throws Exception {
		assertEquals("ok", call(HlMMPayContext.HLMMPAY_INIT_FUNCTION, "300008", "SECRET-KEY"));
		JSONObject result = lastResult();
		assertEquals(0, result.getInt("type"));
		assertEquals(IAPHandler.INIT_FINISH, result.getInt("result"));
		assertEquals("300008", result.getString("appid"));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("初始化"));
		// No debug message may contain the appkey.
		for (String debug : events(HLMMUtil.HLMMPAY_DEBUG)) {
			assertFalse(debug, debug.contains("SECRET-KEY"));
		}
	}

	@Test
	public void billReportsUnpaidPaidAndAWrongCount() throws Exception {
		init();
		call(HlMMPayContext.HLMMPAY_BILL_FUNCTION, PAYCODE, 1, "x");
		JSONObject unpaid = lastResult();
		assertEquals(1, unpaid.getInt("type"));
		// With payForTest false, the stub answers NOT_PAID with no info map, so des is just that
		// code's reason and there is no orderID.
		assertEquals(Purchase.getReason(unpaid.getInt("result")), unpaid.getString("des"));
		assertFalse(unpaid.has("orderID"));

		Purchase.payForTest = true;
		call(HlMMPayContext.HLMMPAY_BILL_FUNCTION, PAYCODE, 1, "x");
		JSONObject paid = lastResult();
		assertEquals("支付成功", paid.getString("des"));
		assertTrue(paid.has("orderID"));
		assertTrue(paid.has("tradeID"));
		assertEquals(PAYCODE, paid.getString("paycode"));
		// The stub adds OrderType only for nextCycle orders, so a plain bill has none while
		// billNext, below, does.
		assertFalse(paid.has("ordertype"));

		// A String count is not rejected to the caller: the function still returns "ok" and
		// reports the type mismatch as a debug event.
		assertEquals("ok", call(HlMMPayContext.HLMMPAY_BILL_FUNCTION, PAYCODE, "abc", "x"));
		assertTrue(debugStartsWith("Bill:FRETypeMismatchException "));
	}

	@Test
	public void billNextOrdersARenewal() throws Exception {
		init();
		Purchase.payForTest = true;
		call(HlMMPayContext.HLMMPAY_BILLNEXT_FUNCTION, PAYCODE, 1, "x");
		JSONObject paid = lastResult();
		assertEquals("支付成功", paid.getString("des"));
		assertTrue(paid.has("ordertype"));
	}

	@Test
	public void queryAndUnsubFollowWhatIsHeld() throws Exception {
		init();
		call(HlMMPayContext.HLMMPAY_QUERY_FUNCTION, PAYCODE);
		JSONObject notHeld = lastResult();
		assertEquals(2, notHeld.getInt("type"));
		assertEquals(Purchase.getReason(notHeld.getInt("result")), notHeld.getString("des"));

		Purchase.payForTest = true;
		call(HlMMPayContext.HLMMPAY_BILL_FUNCTION, PAYCODE, 1, "x");
		call(HlMMPayContext.HLMMPAY_QUERY_FUNCTION, PAYCODE);
		JSONObject held = lastResult();
		assertEquals(102, held.getInt("result"));
		assertEquals(PAYCODE, held.getString("paycode"));

		call(HlMMPayContext.HLMMPAY_UNSUB_FUNCTION, PAYCODE);
		JSONObject unsub = lastResult();
		assertEquals(3, unsub.getInt("type"));
		assertTrue(unsub.has("result"));
		call(HlMMPayContext.HLMMPAY_QUERY_FUNCTION, PAYCODE);
		// Unsub removed the paycode from the stub's held orders, so the query falls back to the
		// same result as before the purchase.
		assertEquals(notHeld.getInt("result"), lastResult().getInt("result"));
	}

	@Test
	public void clearFailsBeforeInitAndEndsAfterIt() throws Exception {
		call(HlMMPayContext.HLMMPAY_CLEAR_FUNCTION);
		// Clear before init reports a caught exception as debug text instead of failing the call.
		assertTrue(debugStartsWith("Clear:Exception "));
		init();
		call(HlMMPayContext.HLMMPAY_CLEAR_FUNCTION);
		assertTrue(events(HLMMUtil.HLMMPAY_DEBUG).contains("清理结束"));
	}

	@Test
	public void showDialogTitlesItAndFillsAMissingMessage() {
		// A null message is shown as "Undefined error".
		new IAPHandler().showDialog("Pay", null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Pay", shadowOf(dialog).getTitle().toString());
		assertEquals("Undefined error", shadowOf(dialog).getMessage().toString());
	}
}
