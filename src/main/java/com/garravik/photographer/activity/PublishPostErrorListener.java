/*
 * Failure callback for publishing a post; it closes the loading dialog and reports nothing else.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class PublishPostErrorListener implements ErrorListener {
	final PublishPostActivty activity;

	PublishPostErrorListener(PublishPostActivty pActivity) {
		super();
		this.activity = pActivity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.loadingDialog.dismiss();
	}

}
