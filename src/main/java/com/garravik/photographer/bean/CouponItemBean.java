/*
 * Describes a coupon: a Long id, a name or description, the discount amount, a type, start and end
 * times, and the remaining time. Every field except the id is a string. The remaining time is
 * never derived from the start and end fields, so the three can disagree when set separately.
 */
package com.garravik.photographer.bean;

import java.io.Serializable;

/**
 * 优惠券bean
 * 
 */
public class CouponItemBean implements Serializable {
	private Long coupon_id;// 优惠券id
	private String coupon_left_time;// 距离结束剩余时间
	private String coupon_name;// 优惠券名称或优惠券描述
	/**
	 * The amount is text, so any arithmetic needs parsing by the caller, which fails on null or
	 * non-numeric values.
	 */
	private String coupon_price;// 优惠金额
	private String end_time;// 结束时间
	private String start_time;// 起始时间
	private String type;// 优惠券类型

	public Long getCoupon_id() {
		return coupon_id;
	}

	public String getCoupon_left_time() {
		return coupon_left_time;
	}

	public String getCoupon_name() {
		return coupon_name;
	}

	public String getCoupon_price() {
		return coupon_price;
	}

	public String getEnd_time() {
		return end_time;
	}

	public String getStart_time() {
		return start_time;
	}

	public String getType() {
		return type;
	}

	public void setCoupon_id(Long coupon_id) {
		this.coupon_id = coupon_id;
	}

	public void setCoupon_left_time(String coupon_left_time) {
		this.coupon_left_time = coupon_left_time;
	}

	public void setCoupon_name(String coupon_name) {
		this.coupon_name = coupon_name;
	}

	public void setCoupon_price(String coupon_price) {
		this.coupon_price = coupon_price;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public void setType(String type) {
		this.type = type;
	}

}
