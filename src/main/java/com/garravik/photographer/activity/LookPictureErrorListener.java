/*
 * On any Volley failure, only dismisses LookPictureActivity's loading dialog; the error is not
 * reported to the user.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class LookPictureErrorListener implements Response.ErrorListener {
	
	final LookPictureActivity activity;
	
	LookPictureErrorListener(LookPictureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.loadingDialog.dismiss();
	}

}
