/*
 * Logs the raw Volley response and passes it to MemberMoreActivity.onVersionResponse, which does
 * all the parsing; no loading dialog is touched here.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response;
import com.garravik.photographer.utils.LogUtils;

class MemberMoreResponseListener implements Response.Listener<String> {
	
	final MemberMoreActivity activity;
	
	MemberMoreResponseListener(MemberMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		LogUtils.d("pb", "response : " + response);
		activity.onVersionResponse(response);
	}

}
