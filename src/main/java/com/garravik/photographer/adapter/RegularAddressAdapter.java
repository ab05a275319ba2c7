/*
 * ListView adapter for saved addresses. Each row shows the address's general part above its
 * detail, using a holder kept in the row view's tag. setAddresses replaces the list and refreshes,
 * and a null list shows no rows.
 */
package com.garravik.photographer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.garravik.photographer.R;
import com.garravik.photographer.bean.RegularAddressBean;

import java.util.List;

public class RegularAddressAdapter extends BaseAdapter{

	private Context context;
	/**
	 * Set only through setAddresses and held as passed; it stays null until then.
	 */
	private List<RegularAddressBean> addresses;
	
	public RegularAddressAdapter(Context context) {
		this.context = context;
	}
	public void setAddresses(List<RegularAddressBean> addresses) {
		this.addresses = addresses;
		notifyDataSetChanged();
	}
	@Override
	public int getCount() {
		return  addresses==null?0:addresses.size();
	}

	@Override
	public Object getItem(int position) {
		return addresses.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RegularAddressBean address = addresses.get(position);
		TextPairHolder holder = null;
		// Inflating with a null parent ignores the root layout params of fragment_regular_address.
		// Later binds reuse the holder's two TextViews.
		if(convertView == null){
			holder = new TextPairHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.fragment_regular_address, null);
			holder.titleView = (TextView) convertView.findViewById(R.id.first_address);
			holder.detailView = (TextView) convertView.findViewById(R.id.second_address);
			convertView.setTag(holder);
		}else{
			holder = (TextPairHolder) convertView.getTag();
		}
		
		// Both fields are written on every bind, so a recycled row never shows the previous
		// address.
		holder.titleView.setText(address.getAddress_general());
		holder.detailView.setText(address.getAddress_detail());
		return convertView;
	}

}
