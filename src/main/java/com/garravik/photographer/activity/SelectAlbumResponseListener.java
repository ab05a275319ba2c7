/*
 * Success callback that passes the album response body to handleAlbumResponse.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response.Listener;

class SelectAlbumResponseListener implements Listener<String> {
	final SelectAlbumActivity activity;

	SelectAlbumResponseListener(SelectAlbumActivity albumActivity) {
		super();
		this.activity = albumActivity;
	}

	@Override
	public void onResponse(String response) {
		activity.handleAlbumResponse(response);
	}

}
