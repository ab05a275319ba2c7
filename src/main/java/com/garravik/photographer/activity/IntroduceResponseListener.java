/*
 * Success callback for the introduce screen's detail request; it passes the raw response body to
 * the activity's parseDetailResponse.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response.Listener;

class IntroduceResponseListener implements Listener<String> {
	final PhotographerIntroduceActivity activity;

	IntroduceResponseListener(PhotographerIntroduceActivity piActivity) {
		super();
		this.activity = piActivity;
	}

	@Override
	public void onResponse(String response) {
		activity.parseDetailResponse(response);

	}

}
