package com.garravik.photographer.fragment;

/**
 * Description:  订单列表上拉模式
 * 
 */
enum OrderPullMode {
	
	/**
	 * Passed to parseOrders; OrderListLoadMoreListener always passes UP.
	 */
	UP, DOWN
	
}
