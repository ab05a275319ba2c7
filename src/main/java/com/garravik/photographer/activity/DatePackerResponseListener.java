/*
 * Volley success callback for DatePackerActivity that logs the raw body under the "pb" tag and
 * passes it to the activity's handleResponse.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response;
import com.garravik.photographer.utils.LogUtils;

class DatePackerResponseListener implements Response.Listener<String> {
	final DatePackerActivity activity;
	
	DatePackerResponseListener(DatePackerActivity activity) {
		this.activity = activity;
		
	}
	public void handleResponse(String response)
    {
        // Logging comes first, so the raw text is recorded even if the activity's parsing throws.
        LogUtils.d("pb", "response : " + response);
        activity.handleResponse(response);
    }

    @Override
    public void onResponse(String response)
    {
        handleResponse(response);
    }   
}
