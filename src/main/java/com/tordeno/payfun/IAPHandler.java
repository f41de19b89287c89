/*
 * Turns messages posted to it into a JSON result sent to ActionScript with level HLMMPAY_RESULT.
 * Of the four message codes it names, only INIT_FINISH gets extra handling, a toast, while every
 * other code logs the init-failure text. Both the toast and showDialog use the activity of
 * HLMMUtil.context, so that context must exist.
 */
package com.tordeno.payfun;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import org.json.JSONObject;

public class IAPHandler extends Handler {
	public static final int INIT_FINISH = 10000;
	public static final int BILL_FINISH = 10001;
	public static final int QUERY_FINISH = 10002;
	public static final int UNSUB_FINISH = 10003;

	public IAPHandler() {
	}

	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		int what = msg.what;
		// The Result call sits outside the try, so whatever was put before an exception is still
		// sent. For example, what equal to INIT_FINISH with obj "ready" yields type 0, result
		// 10000 and des ready.
		JSONObject json = new JSONObject();
		try {
			json.put("type", 0);
			json.put("result", what);
			json.put("appid", HLMMUtil.APPID);
			json.put("appkey", HLMMUtil.APPKEY);
			json.put("des", msg.obj);
			switch (what) {
			case INIT_FINISH:
				// The cast throws ClassCastException if obj is not a String. That skips the
				// success log, but the exception is caught and the result is still sent.
				initShow((String) msg.obj);
				HLMMUtil.Debug("Init success");
				break;
			default:
				HLMMUtil.Debug("Init failed");
				break;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		HLMMUtil.Result(json.toString());
	}

	private void initShow(String str) {
		Toast.makeText(HLMMUtil.context.getActivity(), "初始化：" + str,
				Toast.LENGTH_LONG).show();
	}

	public void showDialog(final String title, String info) {
		AlertDialog.Builder builder = new AlertDialog.Builder(HLMMUtil.context.getActivity());
		builder.setTitle(title);
		// A null info is replaced with fixed text before being shown.
		if (info == null) {
			info = "Undefined error";
		}
		builder.setMessage(info);
		builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {

			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.dismiss();
			}
		});
		builder.create().show();
	}
}
