/*
 * On any Volley failure, only closes ModifySourceActivity's loading dialog; no message is shown
 * and the screen stays open.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ModifySourceErrorListener implements Response.ErrorListener {
	
	final ModifySourceActivity activity;
	
	ModifySourceErrorListener(ModifySourceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.loadingDialog.dismiss();
	}

}
