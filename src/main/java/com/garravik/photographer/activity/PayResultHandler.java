/*
 * Turns an Alipay result string, carried by a message with what 1, into a user message. Status
 * 9000 finishes the activity and reports success, 8000 reports that confirmation is pending, and
 * any other status reports failure. Other message codes are ignored.
 */
package com.garravik.photographer.activity;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.garravik.photographer.SuperActivity;
import com.garravik.photographer.pay.alipay.PayResult;

import java.lang.ref.WeakReference;

class PayResultHandler extends Handler {
	
	/**
	 * A weak reference lets the activity be collected while messages are still queued; if it is
	 * gone, the message is dropped.
	 */
	WeakReference<SuperActivity> activityRef;
	
	PayResultHandler(SuperActivity activity) {
		activityRef = new WeakReference<SuperActivity>(activity);
	}

	@Override
	public void handleMessage(Message msg) {
		SuperActivity activity = activityRef.get();
		if (activity != null) {
			switch (msg.what) {
			case 1:
				PayResult payResult = new PayResult((String) msg.obj);

				payResult.getResult();

				String resultStatus = payResult.getResultStatus();

				// resultStatus 为“9000”代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					activity.finish();
					activity.showMessage("支付成功");
				} else {
					// “8000”代表支付结果确认中
					if (TextUtils.equals(resultStatus, "8000")) {
						activity.showMessage("支付结果确认中");
					} else {
						// 其他值视为支付失败
						activity.showMessage("支付失败");
					}
				}
				break;

			default:
				break;
			}
		}
	}
}
