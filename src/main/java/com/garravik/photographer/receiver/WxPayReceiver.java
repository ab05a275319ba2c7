/*
 * Calls a payment listener when its broadcast arrives. The listener is held through a
 * WeakReference, so this receiver does not keep it alive. Once the listener has been collected,
 * broadcasts are ignored.
 */
package com.garravik.photographer.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.lang.ref.WeakReference;

/**
 * 微信付款成功的回调
 *
 */
public class WxPayReceiver extends BroadcastReceiver {

	private WeakReference<PayResultListener> listener;

	public WxPayReceiver(PayResultListener listener) {
		this.listener = new WeakReference<PayResultListener>(listener);
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		PayResultListener pay = listener.get();
		if(pay!=null){
			pay.onPayResult();
		}
	}

}
