/*
 * Asks the SDK singleton to clear its cache for the current activity. It returns ok and reports
 * any exception, including the one thrown when init has not run, as a debug event.
 */
package com.tordeno.payfun;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

public class HlMMPayClearFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject result = null; // must need
		try {
			result = FREObject.newObject("ok");
			HLMMUtil.Debug("清理开始");
			HLMMUtil.purchase.clearCache(context.getActivity());
			HLMMUtil.Debug("清理结束");

		} catch (Exception e) {
			HLMMUtil.Debug("Clear:Exception " + e.getMessage());
			e.printStackTrace();
		}
		return result;
	}

}
