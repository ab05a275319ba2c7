/*
 * Success callback for the cancel request of OrderPayDetailsActivity. The dialog is dismissed
 * before parsing, so it closes even if parseCancelResult throws.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response;
import com.garravik.photographer.utils.LogUtils;

/**
 * For the cancel response: logs it, closes the dialog, then parses the result.
 */
class OrderPayDetailsCancelListener implements Response.Listener<String> {
	
	final OrderPayDetailsActivity activity;
	
	OrderPayDetailsCancelListener(OrderPayDetailsActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		LogUtils.d("pb", "response : " + response);
		activity.loadingDialog.dismiss();
		activity.parseCancelResult(response);
	}

}
