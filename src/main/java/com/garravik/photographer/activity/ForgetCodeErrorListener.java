/*
 * When a request from ForgetIdentifyingCodeActivity fails, this callback dismisses the activity's
 * loading dialog and does nothing else.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ForgetCodeErrorListener implements Response.ErrorListener {
	final ForgetIdentifyingCodeActivity activity;
	
	ForgetCodeErrorListener(ForgetIdentifyingCodeActivity activity) {
		this.activity = activity;
		
	}

	@Override
	public void onErrorResponse(VolleyError error)
    {
        activity.loadingDialog.dismiss();
    }
}
