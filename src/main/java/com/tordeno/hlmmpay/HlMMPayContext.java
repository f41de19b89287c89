/*
 * Acts as the extension context that maps each function name ActionScript may call to a Java
 * handler for the payment SDK. The runtime calls getFunctions to learn these names. Each name
 * constant is the string ActionScript passes when it invokes a function, and the mapped handler
 * object does the work. No state is held here, so dispose has nothing to release.
 */
package com.tordeno.hlmmpay;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.tordeno.payfun.HlMMPayBillFunction;
import com.tordeno.payfun.HlMMPayBillNextFunction;
import com.tordeno.payfun.HlMMPayClearFunction;
import com.tordeno.payfun.HlMMPayInitFunction;
import com.tordeno.payfun.HlMMPayQueryFunction;
import com.tordeno.payfun.HlMMPayUnSubFunction;

import java.util.HashMap;
import java.util.Map;

public class HlMMPayContext extends FREContext {
	public static final String HLMMPAY_INIT_FUNCTION = "hlmmpay_init_function";
	public static final String HLMMPAY_BILL_FUNCTION = "hlmmpay_bill_function";
	public static final String HLMMPAY_BILLNEXT_FUNCTION = "hlmmpay_billnext_function";
	public static final String HLMMPAY_QUERY_FUNCTION = "hlmmpay_query_function";
	public static final String HLMMPAY_UNSUB_FUNCTION = "hlmmpay_unsub_function";
	public static final String HLMMPAY_CLEAR_FUNCTION = "hlmmpay_clear_function";

	public HlMMPayContext() {
	}

	/**
	 * Functions that are available to ActionScript call and return results to
	 * FPS
	 */
	@Override
	public Map<String, FREFunction> getFunctions() {
		// A new map with fresh handler instances is built on every call. The handlers keep no
		// fields of their own and share state only through HLMMUtil, so separate instances behave
		// alike. Renaming a constant changes the name ActionScript must use.
		Map<String, FREFunction> functionMap = new HashMap<String, FREFunction>();
		functionMap.put(HLMMPAY_INIT_FUNCTION, new HlMMPayInitFunction());
		functionMap.put(HLMMPAY_BILL_FUNCTION, new HlMMPayBillFunction());
		functionMap.put(HLMMPAY_BILLNEXT_FUNCTION,
				new HlMMPayBillNextFunction());
		functionMap.put(HLMMPAY_QUERY_FUNCTION, new HlMMPayQueryFunction());
		functionMap.put(HLMMPAY_UNSUB_FUNCTION, new HlMMPayUnSubFunction());
		functionMap.put(HLMMPAY_CLEAR_FUNCTION, new HlMMPayClearFunction());

		return functionMap;
	}

	/**
	 * Left empty because this context owns nothing; HlMMPayExtension.dispose clears the shared
	 * reference to it instead.
	 */
	@Override
	public void dispose() {

	}

}
