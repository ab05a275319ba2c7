/*
 * Failure callback for the album request; every error is ignored.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class SelectAlbumErrorListener implements ErrorListener {
	final SelectAlbumActivity activity;

	SelectAlbumErrorListener(SelectAlbumActivity albumActivity) {
		super();
		this.activity = albumActivity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
	}

}
