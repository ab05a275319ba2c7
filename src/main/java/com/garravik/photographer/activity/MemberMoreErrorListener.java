/*
 * Volley error listener for MemberMoreActivity with an empty callback, so a failed request has no
 * visible effect.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MemberMoreErrorListener implements Response.ErrorListener {
	
	final MemberMoreActivity activity;
	
	MemberMoreErrorListener(MemberMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}

}
