package com.garravik.photographer.adapter;

/**
 * 优惠券的状态
 */
enum CouponStatus {
	/**
	 * A coupon is in exactly one of these three states.
	 */
	ISUSEFULL, //可用
	TIMEOUT, //超时
	USED //已使用
}
