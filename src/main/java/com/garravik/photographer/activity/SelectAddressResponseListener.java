/*
 * Success callback that passes the address response body to the activity's handleAddressResponse.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response.Listener;

class SelectAddressResponseListener implements Listener<String> {
	final SelectAddressActivity activity;

	SelectAddressResponseListener(SelectAddressActivity addressActivity) {
		super();
		this.activity = addressActivity;
	}

	@Override
	public void onResponse(String response) {
		activity.handleAddressResponse(response);
	}

}
