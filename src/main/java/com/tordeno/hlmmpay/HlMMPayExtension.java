/*
 * Gives the runtime a single context for this extension and stores it in HLMMUtil.context, so the
 * payment functions can send events through it.
 */
package com.tordeno.hlmmpay;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.tordeno.payfun.HLMMUtil;

public class HlMMPayExtension implements FREExtension {
	private static String TAG = "HlPayExtension";

	@Override
	public FREContext createContext(String extId) {
		Log.d(TAG, "Extension.createContext extId: ");
		// The extId argument is not consulted. The same context is returned until dispose resets
		// the shared field.
		if (HLMMUtil.context == null) {
			HLMMUtil.context = new HlMMPayContext();
		}
		return HLMMUtil.context;
	}

	@Override
	public void dispose() {
		Log.d(TAG, "Extension.dispose");
		HLMMUtil.context = null;

	}

	@Override
	public void initialize() {
		Log.d(TAG, "Extension.initialize");
	}
}
