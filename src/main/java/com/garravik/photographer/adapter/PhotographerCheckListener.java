/*
 * Keeps a single photographer selected in SelectPhotographerAdapter. A click on a row's radio
 * button clears every entry in the adapter's checkedMap, records the button's state for that
 * position and redraws the list. It then saves the photographer's id and price in the private
 * "select_photographer" preferences.
 */
package com.garravik.photographer.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.garravik.photographer.bean.PhotographerItemBean;

class PhotographerCheckListener implements View.OnClickListener {

	
	PhotographerCheckListener(SelectPhotographerAdapter adapter,PhotographerViewHolder holder){
		this.adapter = adapter;
		this.holder = holder;
	}
	final SelectPhotographerAdapter adapter;
	private final PhotographerViewHolder holder;

	@Override
	public void onClick(View v) {
		Object tag = v.getTag();
		int position = -1;
		if (tag instanceof PhotographerViewHolder) {
			PhotographerViewHolder photographerHolder = (PhotographerViewHolder) tag;
			position = photographerHolder.position;
		}
		if (position != -1) {
			// Only keys already in the map are reset; getView adds one for each row it binds.
			for(String str : adapter.checkedMap.keySet()){
				adapter.checkedMap.put(str, false);
			}
			adapter.checkedMap.put(String.valueOf(position), holder.checkBox.isChecked());
			adapter.notifyDataSetChanged(); 
			SharedPreferences sp = adapter.context.getSharedPreferences(
					"select_photographer", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			PhotographerItemBean photographerItem = (PhotographerItemBean) adapter.getItem(position);
			editor.putLong("select_photographer", photographerItem.getId());
			// The price is stored as its string form.
			editor.putString("price", photographerItem.getPrice()+"");
			editor.commit();
		}
	}

}
