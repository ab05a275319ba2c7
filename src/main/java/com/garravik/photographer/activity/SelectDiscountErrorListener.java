/*
 * Failure callback for the coupon screen; it only stops a running pull-down or pull-up indicator,
 * and does so only when the list exists.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class SelectDiscountErrorListener implements ErrorListener {

	final SelectDiscountActivity activity;

	SelectDiscountErrorListener(SelectDiscountActivity discountActivity) {
		super();
		this.activity = discountActivity;
	}

	/**
	 * 结束下拉和上拉的状态
	 */
	@Override
	public void onErrorResponse(VolleyError error) {
		if (activity.couponList != null)
			activity.couponList.onRefreshComplete();

	}

}
