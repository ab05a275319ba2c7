/*
 * Error callback for the introduce screen's request; it discards every failure and leaves the
 * activity untouched.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class IntroduceErrorListener implements ErrorListener {
	final PhotographerIntroduceActivity activity;

	IntroduceErrorListener(PhotographerIntroduceActivity piActivity) {
		super();
		this.activity = piActivity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {

	}

}
