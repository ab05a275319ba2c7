/*
 * Success callback that passes a coupon exchange reply to parseExchangeResult.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response.Listener;

class SelectDiscountResponseListener implements Listener<String> {
	final SelectDiscountActivity activity;

	SelectDiscountResponseListener(SelectDiscountActivity discountActivity) {
		super();
		this.activity = discountActivity;
	}

	@Override
	public void onResponse(String response) {
		activity.parseExchangeResult(response);
	}
}
