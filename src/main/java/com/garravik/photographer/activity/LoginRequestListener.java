/*
 * Volley success callback that clears LoginActivity.sendCodeRequest before passing the response
 * text to onTokenResponse.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response.Listener;

class LoginRequestListener implements Listener<String> {

	final LoginActivity activity;

	LoginRequestListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		activity.sendCodeRequest = null;
		activity.onTokenResponse(response);
	}

}
