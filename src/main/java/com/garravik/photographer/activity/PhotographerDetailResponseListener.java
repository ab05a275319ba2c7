/*
 * Forwards each successful Volley response, together with the activity, to the static
 * PhotographerDetailActivity.handleDetailResponse, which does all the work.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response;

class PhotographerDetailResponseListener implements Response.Listener<String> {
	
	final PhotographerDetailActivity activity;
	
	PhotographerDetailResponseListener(PhotographerDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		PhotographerDetailActivity.handleDetailResponse(activity, response);
	}

}
