package com.garravik.photographer.activity;

import com.android.volley.Response;
import com.garravik.photographer.utils.LogUtils;

class ForgetCodeVerifyResponseListener implements Response.Listener<String> {
	final ForgetIdentifyingCodeActivity activity;
	
	ForgetCodeVerifyResponseListener(ForgetIdentifyingCodeActivity activity) {
		this.activity = activity;
		
	}
	 public void handleResponse(String response)
	    {
	        LogUtils.d("pb", "response : " + response);
	        activity.loadingDialog.dismiss();
	        // Responses go to handleResendResponse, not handleVerifyResponse; register this
	        // listener with the request whose reply that method parses.
	        activity.handleResendResponse(response);
	    }

	    @Override
	    public void onResponse(String response)
	    {
	        handleResponse(response);
	    }
}
