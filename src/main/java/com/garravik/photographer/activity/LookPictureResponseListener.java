/*
 * Logs the raw Volley response, closes LookPictureActivity's loading dialog, then hands the body
 * to onPublishResponse; the dialog closes before parsing, so it closes even if parsing fails.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response;
import com.garravik.photographer.utils.LogUtils;

class LookPictureResponseListener implements Response.Listener<String> {
	
	final LookPictureActivity activity;
	
	LookPictureResponseListener(LookPictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		LogUtils.d("pb", "response : " + response);
		activity.loadingDialog.dismiss();
		activity.onPublishResponse(response);
	}

}
