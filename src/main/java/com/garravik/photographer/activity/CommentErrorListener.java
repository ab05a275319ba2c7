/*
 * On any Volley request failure, only closes the CommentActivity's loading dialog; the error
 * itself is neither shown nor logged.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CommentErrorListener implements Response.ErrorListener {
	
	final CommentActivity activity;
	
	CommentErrorListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.loadingDialog.dismiss();
	}

}
