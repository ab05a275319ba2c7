/*
 * Adapter for a coupon list with three row styles, chosen from each coupon's type string:
 * "available", "used", or anything else as expired. getItemViewType maps the type to a
 * CouponStatus ordinal and getViewTypeCount reports three styles. getView inflates the matching
 * layout once per recycled view and fills in the name, dates and price on every bind. setCoupons
 * replaces the list only for non-null input.
 */
package com.garravik.photographer.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garravik.photographer.R;
import com.garravik.photographer.bean.CouponItemBean;

import java.util.ArrayList;
import java.util.List;

public class DiscountListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * The list starts empty rather than null, so the adapter can be shown before any data arrives.
	 */
	private List<CouponItemBean> coupons = new ArrayList<CouponItemBean>();

	public DiscountListAdapter(Context context) {
		this.context = context;
	}

	// 传入List并刷新列表
	public void setCoupons(List<CouponItemBean> coupons) {
		if (coupons != null) {
			// A null argument keeps the current list; the view is refreshed either way, so
			// setCoupons(null) after five coupons still shows five rows.
			this.coupons = coupons;
		}
		notifyDataSetChanged();
	}

	// 返回List的大小
	@Override
	public int getCount() {
		return coupons == null ? 0 : coupons.size();
	}

	// 返回List的Item
	@Override
	public Object getItem(int position) {
		return coupons.get(position);
	}

	// 返回位置返回Id
	@Override
	public long getItemId(int position) {
		return position;
	}

	// 根据位置返回 Item的样式
	@Override
	public int getItemViewType(int position) {
		CouponItemBean item = coupons.get(position);
		// Any type other than "available" or "used" falls through to TIMEOUT, so "expired" maps to
		// TIMEOUT. The type must not be null, because equals is called on it.
		return (item.getType().equals("available")) ? CouponStatus.ISUSEFULL
				.ordinal() : ((item.getType().equals("used")) ? CouponStatus.USED
				.ordinal() : CouponStatus.TIMEOUT.ordinal());
	}

	// 返回Item样式数目，适配器默认只有一种Item样式，因此要重写
	@Override
	public int getViewTypeCount() {
		// ListView needs every value from getItemViewType to lie between 0 and this count minus
		// one, so the three CouponStatus ordinals used here must be below 3.
		return 3;
	}

	// 返回列表中位置为 Position的样式
	@SuppressLint("InflateParams")
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		CouponItemBean item = (CouponItemBean) getItem(position);
		TextViewHolder holder = null;
		// ListView only passes back a convertView built for the same view type, so the holder
		// taken from its tag matches this row's layout.
		if (convertView == null) {
			View v = null;
			int type = getItemViewType(position);
			holder = new TextViewHolder();
			if (type == CouponStatus.ISUSEFULL.ordinal()) {
				v = LayoutInflater.from(context).inflate(
						R.layout.item_discountlist, null);
				holder.nameText = (TextView) v
						.findViewById(R.id.tv_discountlist_info);
				holder.startTimeText = (TextView) v
						.findViewById(R.id.tv_discountlist_start_time);
				holder.priceText = (TextView) v
						.findViewById(R.id.tv_discountlist_money);
				holder.endTimeText = (TextView) v
						.findViewById(R.id.tv_discountlist_end_time);
			} else if (type == CouponStatus.USED.ordinal()) {
				// The used and expired layouts share the tv_discounttimeout ids, so these two
				// branches look views up the same way and differ only in the layout they inflate.
				v = LayoutInflater.from(context).inflate(
						R.layout.item_discount_used, null);
				holder.nameText = (TextView) v
						.findViewById(R.id.tv_discounttimeout_info);
				holder.endTimeText = (TextView) v
						.findViewById(R.id.tv_discounttimeout_end_time);
				holder.priceText = (TextView) v
						.findViewById(R.id.tv_discounttimeout_money);
				holder.startTimeText = (TextView) v
						.findViewById(R.id.tv_discounttimeout_start_time);
			} else // type==TIMEOUT
			{
				v = LayoutInflater.from(context).inflate(
						R.layout.item_discount_timeout, null);
				holder.nameText = (TextView) v
						.findViewById(R.id.tv_discounttimeout_info);
				holder.endTimeText = (TextView) v
						.findViewById(R.id.tv_discounttimeout_end_time);
				holder.priceText = (TextView) v
						.findViewById(R.id.tv_discounttimeout_money);
				holder.startTimeText = (TextView) v
						.findViewById(R.id.tv_discounttimeout_start_time);
			}

			v.setTag(holder);
			convertView = v;
		} else {
			holder = (TextViewHolder) convertView.getTag();
		}

		holder.nameText.setText(item.getCoupon_name());
		holder.endTimeText.setText(item.getEnd_time());
		holder.startTimeText.setText(item.getStart_time());
		// The price gets a yuan-sign prefix, so "20" shows as "￥20".
		holder.priceText.setText("￥" + item.getCoupon_price());
		return convertView;
	}

}
