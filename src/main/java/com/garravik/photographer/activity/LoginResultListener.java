/*
 * Volley success callback for the login request: logs the raw response, dismisses the loading
 * dialog first, then hands the text to onLoginResponse.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response.Listener;
import com.garravik.photographer.utils.LogUtils;

/**
 * {@code Listener} for login status of request.
 */
class LoginResultListener implements Listener<String> {

	final LoginActivity activity;

	LoginResultListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		LogUtils.d("pb", "response : " + response);
		activity.loadingDialog.dismiss();
		activity.onLoginResponse(response);
	}

}
