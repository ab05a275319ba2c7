/*
 * Supplies a list of strings to a picker wheel through PickerDataSource; an empty list yields an
 * empty string for any index.
 */
package com.garravik.photographer.adapter;

import com.garravik.photographer.view.timepacker.PickerDataSource;

import java.util.List;

public class StringWheelAdapter implements PickerDataSource {

	private List<String> items;
	
	public StringWheelAdapter(List<String> items) {
		this.items = items;
	}

	@Override
	public int getItemCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public String getItemText(int index) {
		return items.size()>0 ? items.get(index) : "";
	}

	@Override
	public int getMaxItemCount() {
		// Same as the current item count.
		return items.size();
	}

}
