/*
 * Receives the purchase SDK's callbacks and forwards each result. The init result is posted as an
 * INIT_FINISH message on the IAPHandler passed to the constructor. Billing, query and unsubscribe
 * results are encoded as JSON strings with a "type" of 1, 2 or 3 and a numeric "result", and are
 * handed to HLMMUtil.Result. The download and apply hooks do nothing.
 */
package com.tordeno.payfun;

import android.os.Message;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.Purchase;

import org.json.JSONObject;

public class IAPListener implements OnPurchaseListener {
	private final String TAG = "IAPListener";
	private IAPHandler iapHandler;

	// 需要引入外部iapHandler时
	public IAPListener(IAPHandler iap) {
		// Calling iap.toString() here throws on a null handler, so a handler must be supplied.
		HLMMUtil.Debug("IAPListener Item0" + iap.toString());
		this.iapHandler = iap;
		HLMMUtil.Debug("IAPListener Item1" + iap.toString());
	}

	// 初始化回调
	public void onInitFinish(int statusCode) {
		HLMMUtil.Debug("Init finish, status code = " + statusCode);
		// Unlike the other callbacks, the init result goes through the handler's message queue,
		// with a readable reason string as the message object.
		Message message = iapHandler.obtainMessage(IAPHandler.INIT_FINISH);
		message.obj = "初始化结果：" + Purchase.getReason(statusCode);
		message.sendToTarget();
	}

	// 计费结果回调
	public void onBillingFinish(int statusCode, HashMap arg1) {
		HLMMUtil.Debug("billing finish, status code = " + statusCode);

		HLMMUtil.Debug("onBillingFinish 1");
		JSONObject json = new JSONObject();
		try {
			HLMMUtil.Debug("开始生成支付数据 ");
			json.put("type", 1);
			json.put("result", statusCode);
			// Only these three codes take the success path, which copies order fields and sets des
			// to the success text.
			if ((statusCode == 102) || (statusCode == 104)
					|| (statusCode == 1001)) {
				HLMMUtil.Debug("AGR1 != NULL " + arg1);
				// When arg1 is null on success, the JSON holds only type, result and des.
				if (arg1 != null) {
					String LeftDay = (String) arg1.get("LeftDay");
					// Blank or whitespace-only values are left out, so keys appear only with real
					// content.
					if ((LeftDay != null) && (LeftDay.trim().length() != 0)) {
						json.put("leftday", LeftDay);
					}
					HLMMUtil.Debug("leftday: " + LeftDay);
					String OrderID = (String) arg1.get("OrderId");
					if ((OrderID != null) && (OrderID.trim().length() != 0)) {
						json.put("orderID", OrderID);
					}
					HLMMUtil.Debug("orderID: " + OrderID);
					String PayCode = (String) arg1.get("Paycode");
					if ((PayCode != null) && (PayCode.trim().length() != 0)) {
						json.put("paycode", PayCode);
					}
					HLMMUtil.Debug("paycode: " + PayCode);
					String TradeID = (String) arg1.get("TradeID");
					if ((TradeID != null) && (TradeID.trim().length() != 0)) {
						json.put("tradeID", TradeID);
					}
					HLMMUtil.Debug("tradeID: " + TradeID);
					String orderType = (String) arg1.get("OrderType");
					if ((orderType != null) && (orderType.trim().length() != 0)) {
						json.put("ordertype", orderType);
					}
					HLMMUtil.Debug("ordertype: " + orderType);
				}

				json.put("des", "支付成功");
			} else {
				// Any other code gets the SDK's reason text as des and no order fields.
				String reason = Purchase.getReason(statusCode);
				json.put("des", reason);
				HLMMUtil.Debug("ERROR: " + reason);
			}
			HLMMUtil.Debug("生成支付数据 " + json.toString());
		} catch (Exception e) {
			HLMMUtil.Debug("生成支付数据异常 " + json.toString() + " error:"
					+ e.getMessage());
			e.printStackTrace();
		}
		// This runs even after an exception, so a partly filled JSON is still reported.
		HLMMUtil.Result(json.toString());
	}

	// 用于获取订单查询结果。
	public void onQueryFinish(int statusCode, HashMap arg1) {
		HLMMUtil.Debug("license finish, status code = " + statusCode);
		JSONObject json = new JSONObject();
		try {
			json.put("type", 2);
			// Status 101 is reported as result 102, the same value the billing path treats as
			// success. This branch sets no des and copies no tradeID or ordertype.
			if (statusCode == 101) {
				// has license
				json.put("result", 102);
				String LeftDay = (String) arg1.get("LeftDay");
				if ((LeftDay != null) && (LeftDay.trim().length() != 0)) {
					json.put("leftday", LeftDay);
				}
				String OrderID = (String) arg1.get("OrderId");
				if ((OrderID != null) && (OrderID.trim().length() != 0)) {
					json.put("orderID", OrderID);
				}
				String PayCode = (String) arg1.get("Paycode");
				if ((PayCode != null) && (PayCode.trim().length() != 0)) {
					json.put("paycode", PayCode);
				}
			} else {
				json.put("result", statusCode);
				json.put("des", Purchase.getReason(statusCode));
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		HLMMUtil.Result(json.toString());
	}

	// 用于退订结果返回。
	public void onUnsubscribeFinish(int statusCode) {
		// The reason text is only printed to standard output. The JSON carries just type 3 and the
		// raw code.
		String result = "退订结果：" + Purchase.getReason(statusCode);
		JSONObject json = new JSONObject();
		try {
			json.put("type", 3);
			json.put("result", statusCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
		HLMMUtil.Result(json.toString());
		System.out.println(result);
	}

	/**
	 * These empty bodies only satisfy OnPurchaseListener.
	 */
	public void onAfterApply() {
	}

	public void onAfterDownload() {
	}

	public void onBeforeApply() {
	}

	public void onBeforeDownload() {
	}

}
