/*
 * Logs the raw Volley response, closes ModifyUserInfoActivity's loading dialog, and leaves all
 * parsing and status handling to the activity's handleResponse.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response;
import com.garravik.photographer.utils.LogUtils;

class ModifyUserInfoResponseListener implements Response.Listener<String> {
	
	final ModifyUserInfoActivity activity;
	
	ModifyUserInfoResponseListener(ModifyUserInfoActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		LogUtils.d("pb", response);
		activity.loadingDialog.dismiss();
		activity.handleResponse(response);
	}

}
