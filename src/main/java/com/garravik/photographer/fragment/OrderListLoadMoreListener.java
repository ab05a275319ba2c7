/*
 * Volley success callback for OrderListFragment's load-more request. It logs the reply and, unlike
 * OrderListRefreshListener, leaves the loading dialog alone before parsing.
 */
package com.garravik.photographer.fragment;

import com.android.volley.Response;
import com.garravik.photographer.utils.LogUtils;

/**
 * Always parses with OrderPullMode.UP. The pull-refresh is completed only when the list view
 * exists.
 */
class OrderListLoadMoreListener implements Response.Listener<String> {

	final OrderListFragment orderListFragment;

	OrderListLoadMoreListener(OrderListFragment orderListFragment) {
		super();
		this.orderListFragment = orderListFragment;
	}

	@Override
	public void onResponse(String response) {
		LogUtils.d("pb", "response : " + response);
		if (orderListFragment.listView != null) {
			orderListFragment.listView.onRefreshComplete();
		}
		orderListFragment.parseOrders(response, OrderPullMode.UP);
	}
}
