/*
 * Prepares the payment SDK from an app id and key passed by ActionScript. It stores both in
 * HLMMUtil, builds the handler and the listener, fetches the Purchase singleton, then calls
 * setAppInfo and init on it. Every other payment function relies on the objects set here, so this
 * must be called first. The outcome of init arrives later through the listener rather than in the
 * return value, which is ok once created.
 */
package com.tordeno.payfun;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

import mm.purchasesdk.Purchase;

public class HlMMPayInitFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject result = null; // must need
		try {

			HLMMUtil.Debug("初始化准备开始:");
			result = FREObject.newObject("ok");
			// Expects at least two string arguments, the app id first. They are stored before the
			// SDK objects are made because IAPHandler.handleMessage copies both into every result.
			HLMMUtil.APPID = args[0].getAsString();
			HLMMUtil.APPKEY = args[1].getAsString();
			// The no-argument Android Handler constructor binds to the calling thread's Looper, so
			// this has to run on a thread that has one.
			IAPHandler iapHandler = new IAPHandler();

			// the app key is kept out of the debug output
			HLMMUtil.Debug("输入参数：" + "appid:" + HLMMUtil.APPID + "APPKEY:"
					+ "<hidden>" + "  iapHandler:" + iapHandler.toString());

			HLMMUtil.mListener = new IAPListener(iapHandler);
			HLMMUtil.Debug("new IAPListener ok" + HLMMUtil.mListener.toString());
			// Later functions read this field, so init must finish before any bill, query,
			// unsubscribe or clear call.
			HLMMUtil.purchase = Purchase.getInstance();
			HLMMUtil.Debug("Purchase.getInstance() ok" + HLMMUtil.purchase.toString());
			// setAppInfo and init each have their own try, so a failure in one is only logged and
			// the next step still runs.
			try {
				HLMMUtil.purchase.setAppInfo(HLMMUtil.APPID, HLMMUtil.APPKEY);
				HLMMUtil.Debug("setAppInfo ok");
			} catch (Exception e1) {
				e1.printStackTrace();
				HLMMUtil.Debug("setAppInfo falied" + e1.getMessage());
			}
			try {
				HLMMUtil.Debug("purchase.init_begin");
				HLMMUtil.purchase.init(context.getActivity(), HLMMUtil.mListener);
				HLMMUtil.Debug("purchase.init-ok");
			} catch (Exception e) {
				Log.d("Myerror", "purchase.init Exception" + e.getCause());
				HLMMUtil.Debug("purchase.init exception" + e.getMessage());
				e.printStackTrace();
			}

			HLMMUtil.Debug("初始化结束: ok");

		} catch (IllegalStateException e) {
			HLMMUtil.Debug("Init:IllegalStateException " + e.getMessage());

		} catch (FRETypeMismatchException e) {
			HLMMUtil.Debug("Init:FRETypeMismatchException " + e.getMessage());

		} catch (FREInvalidObjectException e) {
			HLMMUtil.Debug("Init:FREInvalidObjectException " + e.getMessage());
		} catch (FREWrongThreadException e) {
			HLMMUtil.Debug("Init:FREWrongThreadException " + e.getMessage());
		}

		HLMMUtil.Debug("Init finished" + HLMMUtil.APPID + " \n" + "<hidden>");
		return result;
	}

}
