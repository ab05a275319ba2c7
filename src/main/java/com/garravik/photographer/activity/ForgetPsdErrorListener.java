/*
 * Volley error callback for ForgetPsdActivity that only dismisses its loading dialog; the error
 * itself is neither shown nor logged.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class ForgetPsdErrorListener implements ErrorListener {

	final ForgetPsdActivity activity;

	ForgetPsdErrorListener(ForgetPsdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.loadingDialog.dismiss();
	}

}
