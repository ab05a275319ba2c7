/*
 * Success callback for the receive request of OrderPayDetailsActivity; unlike the cancel and pay
 * listeners, it does not log the response.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response;

/**
 * Closes the loading dialog, then parses the receive response.
 */
class OrderPayDetailsReceiveListener implements Response.Listener<String> {
	
	final OrderPayDetailsActivity activity;
	
	OrderPayDetailsReceiveListener(OrderPayDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		activity.loadingDialog.dismiss();
		activity.parseReceiveResult(response);
	}

}
