/*
 * Volley error listener for LookEmailActivity whose callback does nothing, so a failed request
 * leaves the screen unchanged and gives no notice.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LookEmailErrorListener implements Response.ErrorListener {
	
	final LookEmailActivity activity;
	
	LookEmailErrorListener(LookEmailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}

}
