/*
 * Volley success callback for verifying the code. It follows the same steps as the resend
 * listener: log the response, dismiss the loading dialog, then hand the raw text to
 * handleVerifyResponse.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response;
import com.garravik.photographer.utils.LogUtils;

class ForgetCodeVerifyListener implements Response.Listener<String> {
	final ForgetIdentifyingCodeActivity activity;
	
	ForgetCodeVerifyListener(ForgetIdentifyingCodeActivity activity) {
		this.activity = activity;
		
	}
	 public void handleResponse(String response)
	    {
	        LogUtils.d("pb", "response : " + response);
	        activity.loadingDialog.dismiss();
	        activity.handleVerifyResponse(response);
	    }

	    @Override
	    public void onResponse(String response)
	    {
	        handleResponse(response);
	    }


}
