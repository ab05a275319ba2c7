/*
 * Failure callback for submitting registration info; it closes the loading dialog and nothing
 * more.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class RegisterInfoErrorListener implements ErrorListener {
	final RegisterInfoActivity activity;

	RegisterInfoErrorListener(RegisterInfoActivity infoActivity) {
		super();
		this.activity = infoActivity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.loadingDialog.dismiss();
	}

}
