/*
 * Lists orders, each row showing the photographer's nickname, order status, service name, price,
 * shooting and ordering times, and a service icon. The icon loads asynchronously through the
 * shared BitmapUtils with a default-order placeholder config. Rows are recycled via an
 * OrderViewHolder kept as the view tag. Every field is rewritten on each bind, so a recycled row
 * shows none of its previous order.
 */
package com.garravik.photographer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garravik.photographer.R;
import com.garravik.photographer.bean.OrderBean;
import com.garravik.photographer.utils.XUtillsHelper;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;

import java.util.ArrayList;

public class OrderAdapter extends BaseAdapter {
	private ArrayList<OrderBean> orders;
	BitmapUtils bitmapUtils;
	BitmapDisplayConfig defaultConfig;
	private Context context;
	public OrderAdapter(Context context, ArrayList<OrderBean> orders) {
		this.context = context;
		// Keeps the caller's list reference; with no setter, the list can change only in place,
		// followed by notifyDataSetChanged.
		this.orders = orders;
		bitmapUtils = XUtillsHelper.getInstance(context);
		defaultConfig = XUtillsHelper.getDisplayConfig(context, R.drawable.defalut_order);
	}

	@Override
	public int getCount() {
		return orders == null ? 0 : orders.size();
	}

	@Override
	public Object getItem(int position) {
		// Null only when the list is null; an out-of-range position throws from ArrayList.get.
		return orders == null ? null : orders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return orders == null ? 0 : position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		OrderViewHolder holder = null;
		if(convertView == null) {
			holder = new OrderViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_order, null);
			holder.photographerNameText = (TextView)convertView.findViewById(R.id.photographer_name_tv);
			holder.stateText = (TextView)convertView.findViewById(R.id.state_tv);
			holder.needText = (TextView)convertView.findViewById(R.id.need_tv);
			holder.priceText = (TextView)convertView.findViewById(R.id.price_tv);
			holder.photographTimeText = (TextView)convertView.findViewById(R.id.photograph_time_tv);
			holder.orderTimeText = (TextView)convertView.findViewById(R.id.order_time_tv);
			holder.iconView = (ImageView)convertView.findViewById(R.id.iv);
			
			convertView.setTag(holder);
		} else {
			holder = (OrderViewHolder)convertView.getTag();
		}
		
		OrderBean order = (OrderBean)getItem(position);
		holder.photographerNameText.setText(order.getCameraman_nickname());
		holder.stateText.setText(order.getOrder_status());
		holder.needText.setText(order.getService_name());
		// Labels are joined to the value by string concatenation, so a null time appears as the
		// text null.
		holder.photographTimeText.setText("拍摄时间:  "+order.getService_starttime());
		holder.orderTimeText.setText("下单时间:  "+order.getCreate_time());
		// Prefixed with the full-width yen sign; the price is shown exactly as getPay_price
		// returns it, unformatted.
		holder.priceText.setText("￥"+order.getPay_price());
		bitmapUtils.display(holder.iconView, order.getSrv_icon(), defaultConfig);
		
		return convertView;
	}

}
