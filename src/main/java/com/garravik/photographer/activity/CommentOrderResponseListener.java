/*
 * Volley success callback for the comment screen's order request; it dismisses the loading dialog
 * and then passes the raw response to CommentActivity.handleOrderResponse.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response.Listener;

/**
 * Closes the dialog before handling, so the dialog goes away even if handling throws.
 */
class CommentOrderResponseListener implements Listener<String> {
	final CommentActivity activity;

	CommentOrderResponseListener(CommentActivity commentActivity) {
		super();
		this.activity = commentActivity;
	}

	@Override
	public void onResponse(String response) {
		activity.loadingDialog.dismiss();
		activity.handleOrderResponse(response);

	}

}
