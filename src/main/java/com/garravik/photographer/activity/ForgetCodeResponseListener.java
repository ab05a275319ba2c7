package com.garravik.photographer.activity;

import com.android.volley.Response;
import com.garravik.photographer.utils.LogUtils;

class ForgetCodeResponseListener implements Response.Listener {
	final ForgetIdentifyingCodeActivity activity;
	
	ForgetCodeResponseListener(ForgetIdentifyingCodeActivity forgetidentifyingcodeactivity) {
		activity = forgetidentifyingcodeactivity;
		
	}
	 public void handleResponse(String s)
	    {
	        LogUtils.d("pb", (new StringBuilder("response : ")).append(s).toString());
	        activity.loadingDialog.dismiss();
	        // Responses go to handleVerifyResponse, while ForgetCodeVerifyResponseListener goes to
	        // handleResendResponse; attach each to the matching request.
	        activity.handleVerifyResponse(s);
	    }

	    @Override
	    public void onResponse(Object obj)
	    {
	        handleResponse((String)obj);
	    }


}
