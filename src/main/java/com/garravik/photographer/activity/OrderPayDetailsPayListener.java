/*
 * Success callback for the pay request of OrderPayDetailsActivity. The dialog is dismissed before
 * parsing, so it closes even if parsePayResult throws.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response;
import com.garravik.photographer.utils.LogUtils;

/**
 * For the pay response: logs it, closes the dialog, then parses the pay result.
 */
class OrderPayDetailsPayListener implements Response.Listener<String> {
	
	final OrderPayDetailsActivity activity;
	
	OrderPayDetailsPayListener(OrderPayDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		LogUtils.d("pb", "response : " + response);
		activity.loadingDialog.dismiss();
		activity.parsePayResult(response);
	}

}
