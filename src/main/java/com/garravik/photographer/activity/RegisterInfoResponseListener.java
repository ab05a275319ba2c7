/*
 * Closes the loading dialog and passes the registration reply to handleRegisterResult.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response.Listener;
import com.garravik.photographer.utils.LogUtils;

class RegisterInfoResponseListener implements Listener<String> {
	final RegisterInfoActivity activity;

	RegisterInfoResponseListener(RegisterInfoActivity infoActivity) {
		super();
		this.activity = infoActivity;
	}

	@Override
	public void onResponse(String response) {
		activity.loadingDialog.dismiss();
		// Any exception from logging or handling is printed and swallowed, so the callback never
		// throws; the dialog is already closed by then.
		try {
			LogUtils.d("pb", "注册响应信息 ： " + response);
			activity.handleRegisterResult(response);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

}
