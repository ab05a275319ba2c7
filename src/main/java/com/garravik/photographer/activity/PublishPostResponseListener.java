/*
 * Success callback for publishing a post: it logs the body, closes the loading dialog, then lets
 * handlePublishResult act on the response.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response.Listener;
import com.garravik.photographer.utils.LogUtils;

class PublishPostResponseListener implements Listener<String> {
	final PublishPostActivty activity;

	PublishPostResponseListener(PublishPostActivty pActivity) {
		super();
		this.activity = pActivity;
	}

	@Override
	public void onResponse(String response) {
		LogUtils.d("pb", "response : " + response);
		activity.loadingDialog.dismiss();
		activity.handlePublishResult(response);

	}

}
