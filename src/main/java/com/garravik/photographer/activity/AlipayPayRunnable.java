/*
 * Runs the Alipay SDK payment for the configured order parameters and posts the raw result string
 * to the order activity's statusHandler as a message with what set to 1.
 */
package com.garravik.photographer.activity;

import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.garravik.photographer.bean.AlipayConfBean;
import com.garravik.photographer.utils.LogUtils;

class AlipayPayRunnable implements Runnable {
	
	final OrderPayDetailsActivity activity;
	
	private final AlipayConfBean payConfig;
	
	AlipayPayRunnable(OrderPayDetailsActivity activity, AlipayConfBean payConfig) {
		this.activity = activity;
		this.payConfig = payConfig;
	}

	@Override
	public void run() {
		PayTask alipay = new PayTask(activity);
		LogUtils.d("pb", "进行支付");
		String result = alipay.pay(payConfig.getParam());
		Message msg = new Message();
		// The handler has to read what 1 as an Alipay result, with obj holding the SDK's result
		// string.
		msg.what = 1;
		msg.obj = result;
		activity.statusHandler.sendMessage(msg);
	}
}
