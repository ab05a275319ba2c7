package com.garravik.photographer.activity;

import com.android.volley.Response;
import com.garravik.photographer.utils.LogUtils;

class ForgetCodeVerifyResponseListener implements Response.Listener{
	final ForgetIdentifyingCodeActivity activity;
	
	ForgetCodeVerifyResponseListener(ForgetIdentifyingCodeActivity forgetidentifyingcodeactivity) {
		activity = forgetidentifyingcodeactivity;
		
	}
	 public void handleResponse(String s)
	    {
	        LogUtils.d("pb", (new StringBuilder("response : ")).append(s).toString());
	        activity.loadingDialog.dismiss();
	        // Responses go to handleResendResponse, not handleVerifyResponse; register this
	        // listener with the request whose reply that method parses.
	        activity.handleResendResponse(s);
	    }

	    @Override
	    public void onResponse(Object obj)
	    {
	        handleResponse((String)obj);
	    }
}
