/*
 * Success callback that forwards the submitted order's response body to handleOrderDetails on the
 * pre-order screen.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response.Listener;

class PreOrderSubmitListener implements Listener<String> {
	final PreOrderActivity activity;

	PreOrderSubmitListener(PreOrderActivity orderActivity) {
		super();
		this.activity = orderActivity;
	}

	@Override
	public void onResponse(String response) {
		activity.handleOrderDetails(response);
	}

}
