package com.garravik.photographer.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * On any failure, closes the loading dialog of the PhotographerDetailActivity.
 */
class PhotographerDetailErrorListener implements Response.ErrorListener {
	
	final PhotographerDetailActivity activity;
	
	PhotographerDetailErrorListener(PhotographerDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.loadingDialog.dismiss();
	}

}
