/*
 * Runs the blocking Alipay pay call off the main thread and posts its raw result string to the
 * activity's orderHelper, as a message with what set to 1.
 */
package com.garravik.photographer.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;

/** 在子线程调起支付宝（pay 会阻塞），结果交给 orderHelper */
class AlipayRunnable implements Runnable {
	final ConfirmOrderActivity activity;
	private final String orderInfo;

	AlipayRunnable(ConfirmOrderActivity activity, String orderInfo) {
		this.activity = activity;
		this.orderInfo = orderInfo;
	}

	@Override
	public void run() {
		Message msg = new Message();
		msg.what = 1;
		msg.obj = new PayTask(activity).pay(orderInfo);
		activity.orderHelper.sendMessage(msg);
	}
}
