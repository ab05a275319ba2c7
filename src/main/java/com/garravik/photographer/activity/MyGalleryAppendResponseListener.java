/*
 * Logs the response, closes MyGalleryActivity's loading dialog and calls handleResponse with true;
 * this flag separates this path from the replace listener, which passes false.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response;
import com.garravik.photographer.utils.LogUtils;

class MyGalleryAppendResponseListener implements Response.Listener<String> {
	
	final MyGalleryActivity activity;
	
	MyGalleryAppendResponseListener(MyGalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		LogUtils.d("pb", "response : " + response);
		activity.loadingDialog.dismiss();
		activity.handleResponse(response, true);
	}

}
