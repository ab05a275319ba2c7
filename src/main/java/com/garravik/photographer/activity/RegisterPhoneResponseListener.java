/*
 * Parses the phone step's reply with Gson into a ValidatecodeBean; unlike the code step, it closes
 * no loading dialog.
 */
package com.garravik.photographer.activity;

import android.content.Intent;

import com.android.volley.Response.Listener;
import com.garravik.photographer.bean.ValidatecodeBean;
import com.google.gson.Gson;

class RegisterPhoneResponseListener implements Listener<String> {
	final RegisterPhoneActivity activity;

	RegisterPhoneResponseListener(RegisterPhoneActivity riActivity) {
		super();
		this.activity = riActivity;
	}

	@Override
	public void onResponse(String response) {
		Gson gson = new Gson();
		ValidatecodeBean bean = gson.fromJson(response, ValidatecodeBean.class);
		// State "1" opens RegisterIdentifyingCodeActivity carrying registerBean, and the info
		// toast appears whatever the state.
		if (bean.getState().equals("1")) {
			Intent intent = new Intent(activity,
					RegisterIdentifyingCodeActivity.class);
			intent.putExtra("data", activity.registerBean);
			activity.startActivity(intent);
		}
		activity.showToast(bean.getInfo());

	}

}
