/*
 * Volley error callback for DatePackerActivity. Its body is empty, so a failed request changes
 * nothing on screen.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class DatePackerErrorListener implements Response.ErrorListener {
	final DatePackerActivity activity;
	
	DatePackerErrorListener(DatePackerActivity activity) {
		this.activity = activity;
		
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}

}
