/*
 * Removes a subscription relation through the SDK for the product code given as the only argument,
 * using the shared listener. No exception leaves call: each one becomes a debug event, and the ok
 * result is returned once created.
 */
package com.tordeno.payfun;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

public class HlMMPayUnSubFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject result = null; // must need
		try {
			// Set first so that any later failure, such as a missing argument or init not yet run,
			// still returns ok.
			result = FREObject.newObject("ok");
			HLMMUtil.Debug("退订开始  参数：" + args[0].getAsString());
			// 注销订购关系
			HLMMUtil.purchase.unsubscribe(context.getActivity(),
					args[0].getAsString(), // 商品ID，计费代码（same as paycode）
					HLMMUtil.mListener);
			HLMMUtil.Debug("退订结束");

		} catch (IllegalStateException e) {
			HLMMUtil.Debug("UnSub:IllegalStateException " + e.getMessage());

		} catch (FRETypeMismatchException e) {
			HLMMUtil.Debug("UnSub:FRETypeMismatchException " + e.getMessage());

		} catch (FREInvalidObjectException e) {
			HLMMUtil.Debug("UnSub:FREInvalidObjectException " + e.getMessage());
		} catch (FREWrongThreadException e) {
			HLMMUtil.Debug("UnSub:FREWrongThreadException " + e.getMessage());
		} catch (Exception e) {
			HLMMUtil.Debug("UnSub:Exception " + e.getMessage());
			e.printStackTrace();
		}

		HLMMUtil.Debug("HlMMPayStartFunction end");
		return result;
	}

}
