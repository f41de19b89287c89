/*
 * Starts a one-off purchase through the SDK singleton that the init function set up. ActionScript
 * passes three arguments, and the order is placed with the renewal flag false. Progress and every
 * caught exception are reported as debug status events rather than thrown. The string ok is
 * returned whenever it could be created, whatever became of the order.
 */
package com.tordeno.payfun;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

//订购
public class HlMMPayBillFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		// Created before any argument is read, so a failed order still returns ok. Only a failure
		// in newObject itself leaves null.
		FREObject result = null; // must need
		try {
			result = FREObject.newObject("ok");

			// Each argument is converted twice, once for this log and once for the order. A
			// missing index throws ArrayIndexOutOfBoundsException, and the last catch reports it.
			HLMMUtil.Debug("支付开始 参数：" + args[0].getAsString() + " 1:"
					+ args[1].getAsInt() + "2:" + args[2].getAsString());
			// purchase and mListener come from the init function. Before init runs, purchase is
			// null and the NullPointerException lands in the generic catch.
			HLMMUtil.purchase.order(context.getActivity(),
					args[0].getAsString(), // 商品id
					args[1].getAsInt(), // 商品价格
					args[2].getAsString(), // 透传参数
					false, // 是否支持续订购
					HLMMUtil.mListener);

			HLMMUtil.Debug("支付结束");

		} catch (IllegalStateException e) {
			HLMMUtil.Debug("Bill:IllegalStateException " + e.getMessage());

		} catch (FRETypeMismatchException e) {
			HLMMUtil.Debug("Bill:FRETypeMismatchException " + e.getMessage());

		} catch (FREInvalidObjectException e) {
			HLMMUtil.Debug("Bill:FREInvalidObjectException " + e.getMessage());
		} catch (FREWrongThreadException e) {
			HLMMUtil.Debug("Bill:FREWrongThreadException " + e.getMessage());
		} catch (Exception e) {
			HLMMUtil.Debug("Bill:Exception " + e.getMessage());
			e.printStackTrace();
		}

		HLMMUtil.Debug("Bill end");
		return result;
	}

}
