/*
 * Handles a tap on a coupon row. It clears every entry in the adapter's checkedStates map, stores
 * the tapped position's checked state and redraws. It then hands that row's coupon and title text
 * to the hosting PreOrderActivity.
 */
package com.garravik.photographer.adapter;

import android.view.View;

import com.garravik.photographer.activity.PreOrderActivity;
import com.garravik.photographer.bean.CouponItemBean;

/**
 * 复选框点击监听器
 */
class DiscountClickListener implements View.OnClickListener {
	private final DiscountViewHolder holder;
	final DiscountAdapter adapter;

	DiscountClickListener(DiscountAdapter adapter, DiscountViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		int position = -1;
		Object obj = v.getTag();
		if(obj instanceof DiscountViewHolder) {
			position = ((DiscountViewHolder)obj).position;
		}
		
		if(position != -1) {
			for(String key : adapter.checkedStates.keySet()) {
				adapter.checkedStates.put(key, false);
			}
			adapter.checkedStates.put(String.valueOf(position), holder.checkBox.isChecked());
			adapter.notifyDataSetChanged();
			
			CouponItemBean couponItem = adapter.coupons.get(position);
			// The adapter's context must be a PreOrderActivity, or this cast throws.
			PreOrderActivity preOrderActivity = (PreOrderActivity)adapter.context;
			// Runs even if the tap left the box unchecked.
			preOrderActivity.applyCoupon(holder.titleText.getText().toString(), couponItem);
		}
	}
}
