/*
 * Volley error callback for the login activity: clears its sendCodeRequest reference, shows the
 * error's text as a toast, and dismisses the loading dialog.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

/**
 * {@code ErrorListener} for login status of request.
 */
class LoginErrorListener implements ErrorListener {

	final LoginActivity activity;

	LoginErrorListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.sendCodeRequest = null;
		activity.showToast(error.toString());
		activity.loadingDialog.dismiss();
	}

}
