/*
 * Volley error callback bound to a GetAddressActivity whose handler is empty, so a failed request
 * changes nothing on that screen.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

/**
 * {@code ErrorListener} for get receive address.
 */
class GetAddressErrorListener implements ErrorListener{
	final GetAddressActivity activity;
	
	GetAddressErrorListener(GetAddressActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onErrorResponse(VolleyError error) {
	}
}
