/*
 * Volley success callback that forwards the raw response text unchanged to
 * GetAddressActivity.handleAddressList, with no logging or dialog handling.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response.Listener;

/**
 * {@code Listener} for get receive address.
 */
class GetAddressResponseListener implements Listener<String> {
	final GetAddressActivity activity;

	GetAddressResponseListener(GetAddressActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		activity.handleAddressList(response);
	}
}
