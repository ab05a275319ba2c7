/*
 * Volley success callback for ForgetPsdActivity: logs the raw response, dismisses the loading
 * dialog, then hands the text to handleResponse.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response.Listener;
import com.garravik.photographer.utils.LogUtils;

class ForgetPsdResponseListener implements Listener<String> {

	final ForgetPsdActivity activity;

	ForgetPsdResponseListener(ForgetPsdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		LogUtils.d("pb", "response : " + response);
		activity.loadingDialog.dismiss();
		activity.handleResponse(response);
	}
}
