/*
 * Volley success callback for ForgetActivity that logs the response body, dismisses the loading
 * dialog, then passes the body to the activity's handleResponse.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response;
import com.garravik.photographer.utils.LogUtils;

class ForgetResponseListener implements Response.Listener<String> {
	final ForgetActivity activity;
	
	ForgetResponseListener(ForgetActivity activity) {
		this.activity = activity;
		
	}
	 public void handleResponse(String response)
	    {
		 LogUtils.d("pb", "response : " + response);
		        // Dismissing first means the dialog is gone before the activity acts on the
		        // result, even if that handling throws.
		        activity.loadingDialog.dismiss();
		        activity.handleResponse(response);
	    }

	    @Override
	    public void onResponse(String response)
	    {
	        handleResponse(response);
	    }
}
