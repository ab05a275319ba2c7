package com.garravik.photographer.activity;

import com.android.volley.Response.Listener;
import com.garravik.photographer.utils.LogUtils;

/**
 * Receives the response to the photographer detail request. It closes the screen's loading dialog
 * and hands the body on with mode 0.
 */
class PhotographerDetailLoadListener implements Listener<String> {
	final PhotographerDetailActivity activity;

	PhotographerDetailLoadListener(PhotographerDetailActivity pdActivity) {
		super();
		this.activity = pdActivity;
	}

	@Override
	public void onResponse(String response) {
		LogUtils.d("pb", "response : " + response);
		activity.loadingDialog.dismiss();

		// The reload listener passes 1 here, so handleFavoriteResult can tell the two requests
		// apart.
		activity.handleFavoriteResult(0, response);
	}

}
