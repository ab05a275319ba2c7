/*
 * On any Volley failure, only dismisses OrderPayDetailsActivity's loading dialog; no error message
 * is shown and parseOrderDetails is not called.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class OrderPayDetailsErrorListener implements Response.ErrorListener {
	
	final OrderPayDetailsActivity activity;
	
	OrderPayDetailsErrorListener(OrderPayDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.loadingDialog.dismiss();
	}

}
