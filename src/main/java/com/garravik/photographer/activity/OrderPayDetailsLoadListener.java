/*
 * Closes OrderPayDetailsActivity's loading dialog when the order details arrive, then passes the
 * raw body to parseOrderDetails.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response;

class OrderPayDetailsLoadListener implements Response.Listener<String> {
	
	final OrderPayDetailsActivity activity;
	
	OrderPayDetailsLoadListener(OrderPayDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		activity.loadingDialog.dismiss();
		activity.parseOrderDetails(response);
	}

}
