/*
 * Makes the clicked address row the only selected one: every entry in the adapter's shared
 * checkedStates map is cleared, then the clicked row's position is set to whether this listener's
 * radio button is checked.
 */
package com.garravik.photographer.adapter;

import android.view.View;

class AddressCheckListener implements View.OnClickListener {
	private final AddressViewHolder holder;
	final SelectAddressAdapter adapter;

	AddressCheckListener(SelectAddressAdapter adapter, AddressViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		// -1 means the clicked view has no AddressViewHolder tag, so the click is ignored.
		int position = -1;
		Object obj = v.getTag();
		if(obj instanceof AddressViewHolder) {
			position = ((AddressViewHolder)obj).position;
		}
		
		if(position != -1) {
			for(String key : adapter.checkedStates.keySet()) {
				adapter.checkedStates.put(key, false);
			}
			adapter.checkedStates.put(String.valueOf(position), holder.selectRadio.isChecked());
			adapter.notifyDataSetChanged();
		}
	}
}
