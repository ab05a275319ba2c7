/*
 * Volley success callback that passes the response text straight to
 * LookEmailActivity.onDeliveryResponse.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response.Listener;

class LookEmailResponseListener implements Listener<String> {

	final LookEmailActivity activity;

	LookEmailResponseListener(LookEmailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		activity.onDeliveryResponse(response);
	}

}
