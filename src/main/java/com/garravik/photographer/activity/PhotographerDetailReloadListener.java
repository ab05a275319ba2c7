/*
 * Success callback for a reload of the photographer detail: it logs the body, closes the loading
 * dialog and passes the body to handleFavoriteResult with mode 1, where the first-load listener
 * uses 0.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response.Listener;
import com.garravik.photographer.utils.LogUtils;

class PhotographerDetailReloadListener implements Listener<String> {
	final PhotographerDetailActivity activity;

	PhotographerDetailReloadListener(PhotographerDetailActivity pdActivity) {
		super();
		this.activity = pdActivity;
	}

	@Override
	public void onResponse(String response) {
		LogUtils.d("pb", "response : " + response);
		activity.loadingDialog.dismiss();
		activity.handleFavoriteResult(1, response);

	}

}
