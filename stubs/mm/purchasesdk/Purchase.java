/*
 * Stand-in for the MM billing SDK (a billing service, not rebuilt here): it answers at once, on
 * the calling thread, and never takes payment unless a test itself says so.
 */
package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class Purchase {
	private static final int HAS_LICENSE = 101;
	private static final int PAID = 102;
	private static final int INIT_OK = 200;
	private static final int INIT_FAILED = 201;
	private static final int NOT_PAID = 202;
	private static final int NO_LICENSE = 203;
	private static final int UNSUBSCRIBE_OK = 204;
	private static final int UNSUBSCRIBE_FAILED = 205;

	/** Only a test's own call sets this; then orders are paid. */
	public static boolean payForTest = false;

	private static final Purchase INSTANCE = new Purchase();

	private final Map<String, String> heldOrders = new HashMap<String, String>();
	private String appId;
	private String appKey;
	private int orders;

	private Purchase() {
	}

	public static Purchase getInstance() {
		return INSTANCE;
	}

	public static String getReason(int code) {
		switch (code) {
		case HAS_LICENSE:
			return "licence held";
		case PAID:
			return "paid";
		case INIT_OK:
			return "init ok";
		case INIT_FAILED:
			return "init failed: no appid or appkey";
		case NOT_PAID:
			return "not paid";
		case NO_LICENSE:
			return "no licence for this paycode";
		case UNSUBSCRIBE_OK:
			return "unsubscribed";
		case UNSUBSCRIBE_FAILED:
			return "nothing to unsubscribe";
		default:
			return "unknown code " + code;
		}
	}

	public void setAppInfo(String appId, String appKey) {
		this.appId = appId;
		this.appKey = appKey;
	}

	public void init(Context context, OnPurchaseListener listener) {
		boolean ok = appId != null && !appId.isEmpty() && appKey != null && !appKey.isEmpty();
		listener.onInitFinish(ok ? INIT_OK : INIT_FAILED);
	}

	public void order(Context context, String paycode, int count, String data, boolean nextCycle,
			OnPurchaseListener listener) {
		if (!payForTest) {
			listener.onBillingFinish(NOT_PAID, null);
			return;
		}
		orders++;
		HashMap<String, String> info = new HashMap<String, String>();
		info.put("OrderId", "ORDER-" + orders);
		info.put("TradeID", "TRADE-" + orders);
		info.put("Paycode", paycode);
		if (nextCycle) {
			info.put("OrderType", "renewing");
		}
		heldOrders.put(paycode, info.get("OrderId"));
		listener.onBillingFinish(PAID, info);
	}

	public void query(Context context, String paycode, String tradeId, OnPurchaseListener listener) {
		String orderId = heldOrders.get(paycode);
		if (orderId == null) {
			listener.onQueryFinish(NO_LICENSE, null);
			return;
		}
		HashMap<String, String> info = new HashMap<String, String>();
		info.put("OrderId", orderId);
		info.put("Paycode", paycode);
		listener.onQueryFinish(HAS_LICENSE, info);
	}

	public void unsubscribe(Context context, String paycode, OnPurchaseListener listener) {
		listener.onUnsubscribeFinish(heldOrders.remove(paycode) != null ? UNSUBSCRIBE_OK
				: UNSUBSCRIBE_FAILED);
	}

	public void clearCache(Context context) {
		heldOrders.clear();
	}
}
