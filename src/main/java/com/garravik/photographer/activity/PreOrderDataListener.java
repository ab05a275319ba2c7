/*
 * Success callback that hands the pre-order screen's coupon list response to handleCouponList.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response.Listener;

class PreOrderDataListener implements Listener<String> {
	final PreOrderActivity activity;

	PreOrderDataListener(PreOrderActivity orderActivity) {
		super();
		this.activity = orderActivity;
	}

	@Override
	public void onResponse(String response) {
		activity.handleCouponList(response);
	}

}
