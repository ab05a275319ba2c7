/*
 * On any Volley failure, only closes MyGalleryActivity's loading dialog; nothing is shown to the
 * user.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class MyGalleryErrorListener implements Response.ErrorListener {
	
	final MyGalleryActivity activity;
	
	MyGalleryErrorListener(MyGalleryActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.loadingDialog.dismiss();
	}

}
