/*
 * List adapter for saved addresses that also tracks which row's radio button is checked.
 * setAddresses copies the given list and refreshes the view. getView inflates a row or reuses one
 * through AddressViewHolder, stores the current position in the holder, attaches fresh check and
 * edit listeners, and sets the radio from checkedStates. checkedStates is keyed by the position as
 * a string, for example "3". It is package-visible, so AddressCheckListener, which is given this
 * adapter and the holder, can change it.
 */
package com.garravik.photographer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.garravik.photographer.R;
import com.garravik.photographer.bean.RegularAddressBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Address list. On "preorder" pages a radio button picks one address; on other pages the radio and
 * spacer are hidden.
 */
public class SelectAddressAdapter extends BaseAdapter {
	/**
	 * The adapter's own list: later changes to the caller's list do not show until setAddresses is
	 * called again.
	 */
	private ArrayList<RegularAddressBean> addresses = new ArrayList<RegularAddressBean>();
	
	/**
	 * Used only to get the LayoutInflater for new rows.
	 */
	Context context;
	/**
	 * Compared with "preorder" on every inflation, so it must not be null.
	 */
	private String pageType;
	
	/* 选中的地址 */
	HashMap<String, Boolean> checkedStates = new HashMap<String, Boolean>();

	public SelectAddressAdapter(Context context, String pageType) {
		this.context = context;
		this.pageType = pageType;
	}
	
	/**
	 * Both views carry the holder as their tag, so a listener reads the row's position from
	 * holder.position when clicked, not the position it had when bound.
	 */
	private void bindListeners(AddressViewHolder holder) {
		/* 选中监听器设置 */
		holder.selectRadio.setTag(holder);
		holder.selectRadio.setOnClickListener(new AddressCheckListener(this, holder));
		
		/* 编辑按钮单击监听器设置 */
		holder.editIcon.setTag(holder);
		holder.editIcon.setOnClickListener(new EditAddressClickListener(this));
	}

	/**
	 * Copies into its own list; null is ignored and the current addresses stay. checkedStates is
	 * not cleared, so a checked index stays checked after a reload.
	 */
	public void setAddresses(List<RegularAddressBean> addresses) {
		if(addresses != null) {
			this.addresses.clear();
			this.addresses.addAll(addresses);
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return addresses == null ? 0 : addresses.size();
	}

	@Override
	public Object getItem(int position) {
		return addresses.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change when the list is reloaded.
		return position;
	}

	@Override
	public View getView(int pos, View convertView, ViewGroup parent) {
		RegularAddressBean address = (RegularAddressBean)getItem(pos);
		AddressViewHolder holder = null;
		if (convertView == null) {
			holder = new AddressViewHolder();
			convertView = LayoutInflater.from(context).inflate(R.layout.item_getaddress, null);
			holder.selectRadio = (RadioButton)convertView.findViewById(R.id.iv_getaddress_select);
			holder.titleText = (TextView) convertView.findViewById(R.id.tv_getaddress_title);
			holder.nameText = (TextView) convertView.findViewById(R.id.tv_getaddress_name);
			holder.editIcon = (ImageView) convertView.findViewById(R.id.iv_getaddress_pencil);
			holder.defaultText = (TextView) convertView.findViewById(R.id.tv_getaddress_moren_address);
			holder.blankView = convertView.findViewById(R.id.v_blank);
			convertView.setTag(holder);
			
			// Set only at inflation. This works because pageType never changes for this adapter,
			// so recycled rows already have the right visibility.
			if(!pageType.equals("preorder")) {
				holder.selectRadio.setVisibility(View.GONE);
				holder.blankView.setVisibility(View.GONE);
			}
			
		} else {
			holder = (AddressViewHolder)convertView.getTag();
		}
		
		// Refreshed on every bind, because a recycled holder moves to a new position. The
		// listeners read it through the views' tags.
		holder.position = pos;
		// New listener objects on every bind replace the previous ones.
		bindListeners(holder);
		
		boolean isChecked = false;
		// Missing keys are added as false, so every shown position is covered by the clear-all
		// loop in AddressCheckListener.
		if(checkedStates.get(String.valueOf(pos)) != null && checkedStates.get(String.valueOf(pos)) == true) {
			isChecked = true;
		} else {
			checkedStates.put(String.valueOf(pos), false);
			isChecked = false;
		}
		holder.selectRadio.setChecked(isChecked);
		
		holder.titleText.setText(address.getAddress_general());
		holder.nameText.setText(address.getAddress_detail());
		// Only the exact string "true" marks the default address; anything else shows no label.
		if (address.getIs_default_addr().equals("true")) {
			holder.defaultText.setText("默认地址");
		} else {
			holder.defaultText.setText("");
		}
		
		return convertView;
	}
}
