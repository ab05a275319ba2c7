/*
 * Caches a coupon row's views and position; DiscountClickListener reads position when a view's tag
 * is this holder.
 */
package com.garravik.photographer.adapter;

import android.widget.RadioButton;
import android.widget.TextView;

/**
 * 服务优惠券 viewholder
 *
 */
class DiscountViewHolder {
	RadioButton checkBox;
	TextView titleText;
	@SuppressWarnings("unused")
	TextView limitText;
	TextView expiryText;
	int position;
}
