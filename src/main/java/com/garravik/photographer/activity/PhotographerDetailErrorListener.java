package com.garravik.photographer.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * On any failure, closes the loading dialog, which is held statically on
 * PhotographerDetailActivity.
 */
class PhotographerDetailErrorListener implements Response.ErrorListener {
	
	final PhotographerDetailActivity activity;
	
	PhotographerDetailErrorListener(PhotographerDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		PhotographerDetailActivity.loadingDialog.dismiss();
	}

}
