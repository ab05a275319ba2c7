/*
 * When a feedback request fails, this callback dismisses the activity's loading dialog and touches
 * nothing else.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class FeedbackErrorListener implements Response.ErrorListener {
	final FeedbackActivity activity;
	
	FeedbackErrorListener(FeedbackActivity activity) {
		this.activity = activity;
		
	}

	@Override
	public void onErrorResponse(VolleyError error)
    {
        activity.loadingDialog.dismiss();
    }

}
