/*
 * Asks the SDK to query a product by the id given as the only argument, passing null as the second
 * value along with the shared listener. Errors are reported as debug events, and the call returns
 * ok if that object was created.
 */
package com.tordeno.payfun;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREInvalidObjectException;
import com.adobe.fre.FREObject;
import com.adobe.fre.FRETypeMismatchException;
import com.adobe.fre.FREWrongThreadException;

public class HlMMPayQueryFunction implements FREFunction {

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		FREObject result = null; // must need
		try {

			result = FREObject.newObject("ok");
			HLMMUtil.Debug("查询开始 参数：" + args[0].getAsString());
			// Depends on init having set purchase and mListener. Without them the
			// NullPointerException is caught below and reported as a debug event.
			HLMMUtil.purchase.query(context.getActivity(), args[0].getAsString(), // 商品id
					null, HLMMUtil.mListener);
			HLMMUtil.Debug("查询结束");

		} catch (IllegalStateException e) {
			HLMMUtil.Debug("Query:IllegalStateException " + e.getMessage());

		} catch (FRETypeMismatchException e) {
			HLMMUtil.Debug("Query:FRETypeMismatchException " + e.getMessage());

		} catch (FREInvalidObjectException e) {
			HLMMUtil.Debug("Query:FREInvalidObjectException " + e.getMessage());
		} catch (FREWrongThreadException e) {
			HLMMUtil.Debug("Query:FREWrongThreadException " + e.getMessage());
		} catch (Exception e) {
			HLMMUtil.Debug("Query:Exception " + e.getMessage());
			e.printStackTrace();
		}

		HLMMUtil.Debug("Query end");
		return result;
	}

}
