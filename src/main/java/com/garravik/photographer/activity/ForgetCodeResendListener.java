/*
 * Volley success callback for resending the code. onResponse delegates to handleResponse, which
 * logs the response, dismisses the loading dialog and then hands the raw text to
 * handleResendResponse.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response;
import com.garravik.photographer.utils.LogUtils;

class ForgetCodeResendListener implements Response.Listener<String> {
	final ForgetIdentifyingCodeActivity activity;
	
	ForgetCodeResendListener(ForgetIdentifyingCodeActivity activity) {
		this.activity = activity;
		
	}
	 public void handleResponse(String response)
	    {
	        LogUtils.d("pb", "response : " + response);
	        activity.loadingDialog.dismiss();
	        activity.handleResendResponse(response);
	    }

	    @Override
	    public void onResponse(String response)
	    {
	        handleResponse(response);
	    }
}
