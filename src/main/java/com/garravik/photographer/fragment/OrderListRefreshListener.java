/*
 * Volley success callback for OrderListFragment's refresh request. The dialog is dismissed first,
 * so it closes even if parseOrders throws, and a null list view skips only the end of the refresh,
 * not the parse.
 */
package com.garravik.photographer.fragment;

import com.android.volley.Response;

/**
 * First load and pull-down: closes the dialog and the refresh, then replaces the list.
 */
class OrderListRefreshListener implements Response.Listener<String> {

	final OrderListFragment orderListFragment;

	OrderListRefreshListener(OrderListFragment orderListFragment) {
		this.orderListFragment = orderListFragment;
	}

	@Override
	public void onResponse(String response) {
		orderListFragment.loadingDialog.dismiss();
		if (orderListFragment.listView != null) {
			orderListFragment.listView.onRefreshComplete();
		}
		orderListFragment.parseOrders(response, OrderPullMode.DOWN);
	}
}
