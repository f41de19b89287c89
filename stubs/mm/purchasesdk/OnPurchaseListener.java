/*
 * Stand-in for the MM billing SDK (a billing service, not rebuilt here): it answers at once, on
 * the calling thread, and never takes payment unless a test itself says so.
 */
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener {
	void onInitFinish(int statusCode);

	void onBillingFinish(int statusCode, HashMap arg1);

	void onQueryFinish(int statusCode, HashMap arg1);

	void onUnsubscribeFinish(int statusCode);
}
