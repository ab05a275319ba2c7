/*
 * Volley error callback for OrderListFragment's order request: it closes the fragment's loading
 * dialog and ends the list's pull-to-refresh state.
 */
package com.garravik.photographer.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class OrderListErrorListener implements Response.ErrorListener {

	final OrderListFragment orderListFragment;

	OrderListErrorListener(OrderListFragment orderListFragment) {
		super();
		this.orderListFragment = orderListFragment;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		orderListFragment.loadingDialog.dismiss();
		// The check skips ending the refresh state when listView has not been assigned.
		if (orderListFragment.listView != null) {
			orderListFragment.listView.onRefreshComplete();
		}
	}
}
