package com.garravik.photographer.activity;

import com.android.volley.Response;
import com.garravik.photographer.utils.LogUtils;

class ForgetResponseListener implements Response.Listener {
	final ForgetActivity activity;
	
	ForgetResponseListener(ForgetActivity forgetactivity) {
		activity = forgetactivity;
		
	}
	 public void handleResponse(String s)
	    {
		 LogUtils.d("pb", (new StringBuilder("response : ")).append(s).toString());
		        // The dialog is closed before the response is handed off, so it is closed even if
		        // handling throws.
		        activity.loadingDialog.dismiss();
		        activity.handleResponse(s);
	    }

	    @Override
	    public void onResponse(Object obj)
	    {
	        handleResponse((String)obj);
	    }
}
