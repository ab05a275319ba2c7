/*
 * Failure callback for the code screen's registration request; it only closes the loading dialog.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class RegisterCodeErrorListener implements ErrorListener {
	final RegisterIdentifyingCodeActivity activity;

	RegisterCodeErrorListener(RegisterIdentifyingCodeActivity riActivity) {
		super();
		this.activity = riActivity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.loadingDialog.dismiss();

	}

}
