/*
 * Feeds a picker wheel with the date descriptions of a list of time beans, held by reference
 * rather than copied.
 */
package com.garravik.photographer.adapter;

import com.garravik.photographer.bean.SelectTimeBean;
import com.garravik.photographer.view.timepacker.PickerDataSource;

import java.util.ArrayList;

public class SelectTimeWheelAdapter implements PickerDataSource {
	private ArrayList<SelectTimeBean> items;

	public SelectTimeWheelAdapter(ArrayList<SelectTimeBean> items) {
		super();
		this.items = items;
	}

	@Override
	public int getItemCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public int getMaxItemCount() {
		return this.items.size();
	}

	@Override
	public String getItemText(int index) {
		// An empty list or a null entry yields empty text; otherwise the index must be below the
		// list size.
		return items.size() > 0 && items.get(index) != null ? items.get(index)
				.getDate_desc() : "";
	}

}
