/*
 * Holds the state shared by the payment functions: the FRE context used to send events to
 * ActionScript, the app id and key, and the SDK Purchase and listener objects, which
 * HlMMPayInitFunction fills and the other functions read.
 */
package com.tordeno.payfun;

import android.util.Log;

import com.adobe.fre.FREContext;

import mm.purchasesdk.Purchase;

public class HLMMUtil {
	public static final String HLMMPAY_DEBUG = "HLMMPAY_DEBUG";
	public static final String HLMMPAY_RESULT = "HLMMPAY_RESULT";
	public static FREContext context = null;
	
	public static String APPID = "";
	public static String APPKEY = "";
	public static String LEASE_PAYCODE = "";// paycode
	
	public static int PRODUCT_NUM = 1;
	public static String TAG = "IAPListener";
	public static IAPListener mListener;
	public static Purchase purchase;
	/**
	 * Debug and Result both need context to have been set by createContext. The string becomes the
	 * event code and the constant becomes the level, which lets ActionScript tell progress logs
	 * apart from results.
	 */
	public static void Debug(String str) {
		Log.d(TAG, "--------" + str + "-----------");
		context.dispatchStatusEventAsync(str, HLMMPAY_DEBUG);
	}

	public static void Result(String str) {
		Log.d(TAG, "--------" + str + "-----------");
		context.dispatchStatusEventAsync(str, HLMMPAY_RESULT);
	}
}
