// Stand-in for Alipay billing: always answers unpaid (6001); only a test's own setPaid(true) makes it answer 9000.
package com.alipay.sdk.app;

import android.app.Activity;
import android.util.Log;

public class PayTask {
	private static volatile boolean paid;

	/** Test hook: whether the next payments answer paid. */
	public static void setPaid(boolean value) {
		paid = value;
	}

	public PayTask(Activity activity) {
	}

	public String pay(String orderInfo) {
		Log.i("AlipayStandIn", "pay " + orderInfo + " -> " + (paid ? "paid" : "unpaid"));
		// Answers at once; Alipay's real call shows its checkout and blocks.
		return paid ? "resultStatus={9000};memo={};result={" + orderInfo + "}"
				: "resultStatus={6001};memo={用户中途取消};result={}";
	}
}
