/*
 * Closes the loading dialog, then parses the code screen's reply with Gson into a ValidatecodeBean
 * to decide whether registration moves on.
 */
package com.garravik.photographer.activity;

import android.content.Intent;

import com.android.volley.Response.Listener;
import com.garravik.photographer.bean.ValidatecodeBean;
import com.google.gson.Gson;

class RegisterCodeResponseListener implements Listener<String> {
	final RegisterIdentifyingCodeActivity activity;

	RegisterCodeResponseListener(RegisterIdentifyingCodeActivity riActivity) {
		super();
		this.activity = riActivity;
	}

	@Override
	public void onResponse(String response) {
		activity.loadingDialog.dismiss();

		Gson gson = new Gson();
		ValidatecodeBean bean = gson.fromJson(response, ValidatecodeBean.class);
		// Only state "1" opens RegisterPsdActivity with the same registerBean; in every case the
		// server's info text is shown as a toast.
		if (bean.getState().equals("1")) {
			Intent intent = new Intent(activity, RegisterPsdActivity.class);
			intent.putExtra("data", activity.registerBean);
			activity.startActivity(intent);
		}
		activity.showToast(bean.getInfo());

	}
}
