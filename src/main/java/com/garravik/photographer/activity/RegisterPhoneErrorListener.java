/*
 * Failure callback for the phone step of registration; it logs the Volley error with its stack
 * trace and changes nothing on screen.
 */
package com.garravik.photographer.activity;

import android.util.Log;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class RegisterPhoneErrorListener implements ErrorListener {
	final RegisterPhoneActivity activity ;
	RegisterPhoneErrorListener(RegisterPhoneActivity riActivity) {
		super();
		this.activity = riActivity;
	}
	@Override
	public void onErrorResponse(VolleyError error) {
		Log.e("pb", error.getMessage(), error);
	}

}
