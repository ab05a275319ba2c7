/*
 * Failure callback for the address list request; it ignores every error.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class SelectAddressErrorListener implements ErrorListener {
	final SelectAddressActivity activity;

	SelectAddressErrorListener(SelectAddressActivity addressActivity) {
		super();
		this.activity = addressActivity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {

	}

}
