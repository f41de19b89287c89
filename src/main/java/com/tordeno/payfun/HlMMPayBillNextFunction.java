/*
 * Places a purchase the same way as the bill function, but with the renewal flag set to true. It
 * reads the same three arguments and the same shared purchase and listener, so init must run
 * first. Failures become debug events, and the call returns ok once that object exists.
 */
package com.tordeno.payfun;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

//继续订购
public class HlMMPayBillNextFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		// Set before the order is placed, so ActionScript gets ok even when the order or argument
		// conversion fails.
		FREObject result = null; // must need
		try {
			result = FREObject.newObject("ok");

			// With fewer than three arguments the indexing throws here, and the Exception catch
			// logs it, so no order is attempted.
			HLMMUtil.Debug("续订支付开始  参数：" + args[0].getAsString() + " 1:"
					+ args[1].getAsInt() + "2:" + args[2].getAsString());
			HLMMUtil.purchase.order(context.getActivity(),
					args[0].getAsString(), // 商品id
					args[1].getAsInt(), // 商品价格
					args[2].getAsString(), // 透传参数
					true, // 是否支持续订购
					HLMMUtil.mListener);

			HLMMUtil.Debug("续订支付结束");

		} catch (IllegalStateException e) {
			HLMMUtil.Debug("BillNext:IllegalStateException " + e.getMessage());

		} catch (FRETypeMismatchException e) {
			HLMMUtil.Debug("BillNext:FRETypeMismatchException " + e.getMessage());

		} catch (FREInvalidObjectException e) {
			HLMMUtil.Debug("BillNext:FREInvalidObjectException " + e.getMessage());
		} catch (FREWrongThreadException e) {
			HLMMUtil.Debug("BillNext:FREWrongThreadException " + e.getMessage());
		} catch (Exception e) {
			HLMMUtil.Debug("BillNext:Exception " + e.getMessage());
			e.printStackTrace();
		}

		HLMMUtil.Debug("BillNext end");
		return result;
	}

}
