/*
 * Handles the reply to a profile image change. Status 200 stores the new header image URL in the
 * global login state, saves it through dbManager, and finishes the activity with result code 101.
 * Any other status shows the server's statusMsg.
 */
package com.garravik.photographer.activity;

import android.text.TextUtils;

import com.android.volley.Response;
import com.garravik.photographer.config.AppConstants;
import com.garravik.photographer.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

class ModifySourceResponseListener implements Response.Listener<String> {
	
	final ModifySourceActivity activity;
	
	ModifySourceResponseListener(ModifySourceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		LogUtils.d("pb", "response : " + response);
		activity.loadingDialog.dismiss();
		try {
			JSONObject json = new JSONObject(response);
			// Both statusCode and statusMsg must be present; if either is missing, the
			// JSONException path only prints the stack trace and the screen stays open.
			String statusCode = json.getString("statusCode");
			String statusMsg = json.getString("statusMsg");
			if (TextUtils.equals(statusCode, "200")) {
				JSONObject data = json.getJSONObject("data");
				String headerProfile = data.getString("header_profile");
				AppConstants.loginState.setImgUrl(headerProfile);
				activity.dbManager.updateLoginState(AppConstants.loginState);
				activity.dbManager.close();
				activity.showMessage("修改成功");
				activity.setResult(101);
				activity.finish();
			} else {
				activity.showMessage(statusMsg);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
