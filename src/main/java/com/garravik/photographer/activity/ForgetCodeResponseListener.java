package com.garravik.photographer.activity;

import com.android.volley.Response;
import com.garravik.photographer.utils.LogUtils;

class ForgetCodeResponseListener implements Response.Listener<String> {
	final ForgetIdentifyingCodeActivity activity;
	
	ForgetCodeResponseListener(ForgetIdentifyingCodeActivity activity) {
		this.activity = activity;
		
	}
	 public void handleResponse(String response)
	    {
	        LogUtils.d("pb", "response : " + response);
	        activity.loadingDialog.dismiss();
	        // Responses go to handleVerifyResponse, while ForgetCodeVerifyResponseListener goes to
	        // handleResendResponse; attach each to the matching request.
	        activity.handleVerifyResponse(response);
	    }

	    @Override
	    public void onResponse(String response)
	    {
	        handleResponse(response);
	    }


}
