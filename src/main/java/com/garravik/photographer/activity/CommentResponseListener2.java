package com.garravik.photographer.activity;

import com.android.volley.Response.Listener;

/**
 * Closes the dialog before handling, so the dialog goes away even if handling throws.
 */
class CommentResponseListener2 implements Listener<String> {
	final CommentActivity activity;

	CommentResponseListener2(CommentActivity commentActivity) {
		super();
		this.activity = commentActivity;
	}

	@Override
	public void onResponse(String response) {
		activity.loadingDialog.dismiss();
		activity.handleOrderResponse(response);

	}

}
