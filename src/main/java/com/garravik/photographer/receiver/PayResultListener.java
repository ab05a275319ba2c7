/*
 * Called by WxPayReceiver when its broadcast arrives; no result data is passed.
 */
package com.garravik.photographer.receiver;

public interface PayResultListener {

	public void onPayResult();
}
