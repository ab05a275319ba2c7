/*
 * Handles the coupon list reply to a pull-down refresh: it logs the body, closes the list's
 * refresh indicator and parses the body with PullMode.DOWN.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response.Listener;
import com.garravik.photographer.fragment.WorksLibraryFragment.PullMode;
import com.garravik.photographer.utils.LogUtils;

class SelectDiscountDownRefreshListener implements Listener<String> {

	final SelectDiscountActivity activity;

	SelectDiscountDownRefreshListener(SelectDiscountActivity discountActivity) {
		super();
		this.activity = discountActivity;
	}

	@Override
	public void onResponse(String response) {
		LogUtils.d("pb", "response : " + response);
		// couponList may still be null, so the indicator is closed only when the list exists;
		// parsing runs either way.
		if (activity.couponList != null)
			activity.couponList.onRefreshComplete();

		activity.parseCouponList(response, PullMode.DOWN);
	}

}
