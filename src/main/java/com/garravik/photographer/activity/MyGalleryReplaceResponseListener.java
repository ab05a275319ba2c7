/*
 * Logs the response, dismisses MyGalleryActivity's loading dialog and calls handleResponse with
 * false, the counterpart of the append listener's true.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response;
import com.garravik.photographer.utils.LogUtils;

class MyGalleryReplaceResponseListener implements Response.Listener<String> {
	
	final MyGalleryActivity activity;
	
	MyGalleryReplaceResponseListener(MyGalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		LogUtils.d("pb", "response : " + response);
		activity.loadingDialog.dismiss();
		activity.handleResponse(response, false);
	}

}
