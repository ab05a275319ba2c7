package com.garravik.photographer.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ForgetErrorListener implements Response.ErrorListener {
	final ForgetActivity activity;
	
	ForgetErrorListener(ForgetActivity forgetactivity) {
		activity = forgetactivity;
		
	}

	@Override
	public void onErrorResponse(VolleyError volleyerror)
    {
        // On failure only the loading dialog is closed; no error message is shown.
        activity.loadingDialog.dismiss();
    }
}
