/*
 * Volley success callback for the comment screen: logs the raw response, dismisses the activity's
 * loading dialog, then passes the text to handleTalkResponse.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response.Listener;
import com.garravik.photographer.utils.LogUtils;

class CommentResponseListener implements Listener<String> {

	final CommentActivity activity;

	CommentResponseListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		LogUtils.d("pb", "response : " + response);
		activity.loadingDialog.dismiss();
		activity.handleTalkResponse(response);
	}

}
