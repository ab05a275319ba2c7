package com.garravik.photographer.activity;

import com.android.volley.Response;
import com.garravik.photographer.utils.LogUtils;

class FeedbackResponseListener implements Response.Listener {
	final FeedbackActivity activity;
	
	FeedbackResponseListener(FeedbackActivity feedbackactivity) {
		activity = feedbackactivity;
		
	}
	 public void handleResponse(String s)
	    {
	        LogUtils.d("pb", (new StringBuilder("response : ")).append(s).toString());
	        // The dialog is closed before the activity handles the response, so it is closed even
	        // if handling throws.
	        activity.loadingDialog.dismiss();
	        activity.handleResponse(s);
	    }

	    @Override
	    public void onResponse(Object obj)
	    {
	        handleResponse((String)obj);
	    }



}
