/*
 * Failure callback for pre-order requests; it only closes the loading dialog so the screen is
 * usable again, and shows no message.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class PreOrderErrorListener implements ErrorListener {
	final PreOrderActivity activity;

	PreOrderErrorListener(PreOrderActivity orderActivity) {
		super();
		this.activity = orderActivity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.loadingDialog.dismiss();
	}

}
