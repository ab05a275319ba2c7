/*
 * ListView adapter for choosing a coupon. Each row shows a coupon's price and days until expiry
 * beside a radio button, and the button's checked state lives in checkedStates rather than in the
 * recycled view. getView reads that map and fills in false for positions shown for the first time,
 * and it gives a new DiscountClickListener the adapter and the row's holder on every bind.
 * setCoupons swaps the list, wipes the checked flags and refreshes.
 */
package com.garravik.photographer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garravik.photographer.R;
import com.garravik.photographer.bean.CouponItemBean;

import java.util.HashMap;
import java.util.List;

public class DiscountAdapter extends BaseAdapter {
	/**
	 * This is null until setCoupons is called; getCount reports 0 then, so a ListView asks for no
	 * rows.
	 */
	List<CouponItemBean> coupons;
	Context context;
	/**
	 * Checked flags are keyed by the position as a string, not by coupon. setCoupons clears them.
	 */
	HashMap<String, Boolean> checkedStates = new HashMap<String, Boolean>();

	// 绑定checkBox的点击监听
	private void bindClickListener(final DiscountViewHolder holder) {
		// The holder is stored as the radio button's tag. A fresh listener is attached on every
		// bind and replaces the one left from the row's previous position.
		holder.checkBox.setTag(holder);
		// 优惠券选择监听
		holder.checkBox.setOnClickListener(new DiscountClickListener(this,holder));
	}

	public DiscountAdapter(Context context) {
		this.context = context;
	}

	// 传入List并刷新列表
	public void setCoupons(List<CouponItemBean> coupons) {
		this.coupons = coupons;
		// Flags are stored per position, so without this the old flags would mark rows of the new
		// list as checked.
		checkedStates.clear();
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return coupons == null ? 0 : coupons.size();
	}

	@Override
	public Object getItem(int position) {
		return coupons.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CouponItemBean item = (CouponItemBean) getItem(position);
		DiscountViewHolder holder = null;

		// Views are inflated and looked up once per row view; recycled rows get their holder back
		// from the tag.
		if (convertView == null) {
			holder = new DiscountViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.item_discount, null);

			holder.titleText = (TextView) convertView
					.findViewById(R.id.tv_dialog_discount_price);
			holder.limitText = (TextView) convertView
					.findViewById(R.id.tv_dialog_discount_limit);
			holder.expiryText = (TextView) convertView
					.findViewById(R.id.tv_dialog_discount_time);
			holder.checkBox = (RadioButton) convertView
					.findViewById(R.id.iv_dialog_discount_select);
			convertView.setTag(holder);

		} else {
			holder = (DiscountViewHolder) convertView.getTag();
		}

		holder.titleText
				.setText(item.getCoupon_price() + "元优惠券");
		holder.expiryText.setText(item.getCoupon_left_time() + "天后过期");

		// Recycled views move between positions, so the holder's position is refreshed on every
		// bind.
		holder.position = position;
		bindClickListener(holder);
		boolean checked = false;
		// A missing key means the row is shown for the first time. For example, first showing
		// position 3 stores "3" -> false and leaves the button unchecked.
		if (checkedStates.get(String.valueOf(position)) == null) {
			checkedStates.put(String.valueOf(position), false);
			checked = false;
		} else if (checkedStates.get(String.valueOf(position))) {
			checked = true;
		} else {
			checked = false;
		}
		holder.checkBox.setChecked(checked);
		return convertView;
	}

}
