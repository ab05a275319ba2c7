/*
 * Opens WriteAddressActivity in edit mode for the tapped address row, passing its
 * RegularAddressBean and the EDIt type name. The activity is started for a result from the hosting
 * GetAddressActivity.
 */
package com.garravik.photographer.adapter;

import android.content.Intent;
import android.view.View;

import com.garravik.photographer.activity.GetAddressActivity;
import com.garravik.photographer.activity.WriteAddressActivity;
import com.garravik.photographer.bean.RegularAddressBean;

/**
 * 地址管理列表项  '编辑'  按钮单击事件监听器
 */
class EditAddressClickListener implements View.OnClickListener {

	final SelectAddressAdapter adapter;

	EditAddressClickListener(SelectAddressAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View v) {
		int position = -1;
		Object obj = v.getTag();
		if(obj instanceof AddressViewHolder) {
			position = ((AddressViewHolder)obj).position;
		}
		
		// -1 means the tapped view's tag is not an AddressViewHolder, so nothing opens.
		if(position != -1) {
			RegularAddressBean regularAddress = (RegularAddressBean)adapter.getItem(position);
			Intent intent = new Intent(adapter.context, WriteAddressActivity.class);
			intent.putExtra("RegularAddressBean", regularAddress);
			/* key - 编辑模式 */
			intent.putExtra("select_key", WriteAddressActivity.AddressType.EDIt.name());
			// The adapter's context must be a GetAddressActivity, or this cast throws; its
			// onActivityResult receives request code 100.
			GetAddressActivity getAddressActivity = (GetAddressActivity)adapter.context;
			getAddressActivity.startActivityForResult(intent, 100);
		}
	}
}
