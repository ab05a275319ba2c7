/*
 * On any Volley failure, only dismisses ModifyUserInfoActivity's loading dialog, leaving the form
 * open and showing no error to the user.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class ModifyUserInfoErrorListener implements Response.ErrorListener {
	
	final ModifyUserInfoActivity activity;
	
	ModifyUserInfoErrorListener(ModifyUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.loadingDialog.dismiss();
	}

}
