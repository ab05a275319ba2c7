/*
 * Success callback that forwards the pay-order response body to the pre-order screen's
 * handlePayOrderResponse.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response.Listener;

class PreOrderResultListener implements Listener<String> {
	final PreOrderActivity activity;

	PreOrderResultListener(PreOrderActivity orderActivity) {
		super();
		this.activity = orderActivity;
	}

	@Override
	public void onResponse(String response) {
		activity.handlePayOrderResponse(response);
	}

}
