/*
 * Runs an Alipay payment off the UI thread and reports the outcome to the pre-order screen.
 * PayTask.pay blocks until the payment flow ends, so run() must execute on a worker thread, and
 * the result string travels back as a Message sent to the activity's payHelper handler.
 */
package com.garravik.photographer.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.garravik.photographer.bean.AlipayConfBean;
import com.garravik.photographer.utils.LogUtils;

class AlipayPaymentRunnable implements Runnable {
	final PreOrderActivity activity;
	/**
	 * 支付完整信息
	 */
	private final AlipayConfBean payInfo;

	AlipayPaymentRunnable(PreOrderActivity orderActivity,
			AlipayConfBean alipayConfBean) {
		super();
		this.activity = orderActivity;
		this.payInfo = alipayConfBean;
	}

	@Override
	public void run() {
		PayTask alipay = new PayTask(activity);
		LogUtils.d("pb", "进行支付");
		// getParam() supplies the complete payment string, which is passed to the SDK unchanged.
		String result = alipay.pay(payInfo.getParam());
		Message msg = new Message();
		// what = 1 is the only value PreOrderPayResultHandler acts on.
		msg.what = 1;
		msg.obj = result;
		activity.payHelper.sendMessage(msg);
	}
	

}
