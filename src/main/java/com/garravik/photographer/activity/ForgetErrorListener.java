/*
 * When a request from ForgetActivity fails, only the activity's loading dialog is dismissed; the
 * error itself is not read.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ForgetErrorListener implements Response.ErrorListener {
	final ForgetActivity activity;
	
	ForgetErrorListener(ForgetActivity activity) {
		this.activity = activity;
		
	}

	@Override
	public void onErrorResponse(VolleyError error)
    {
        activity.loadingDialog.dismiss();
    }
}
