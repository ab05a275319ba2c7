/*
 * Handles a tap on an outdoor-location row. The row position comes from the clicked view's
 * OutsideViewHolder tag, and a view without one does nothing.
 */
package com.garravik.photographer.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.garravik.photographer.bean.OutdoorAddressBean;

class OutsideCheckListener implements View.OnClickListener {

	OutsideCheckListener(
			StudioAndOutsideAdapter adapter,
			OutsideViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

    @Override
    public void onClick(View view)
    {
        Object obj = view.getTag();
        int position = -1;
        if(obj instanceof OutsideViewHolder)
            position = ((OutsideViewHolder)obj).position;
        if(position != -1)
        {
            // Clears every stored choice first so at most one position stays checked; the map keys
            // are positions as strings.
            for(String key : adapter.checkedMap.keySet())
                adapter.checkedMap.put(key, false);

            adapter.checkedMap.put(String.valueOf(position), holder.selectButton.isChecked());
            adapter.notifyDataSetChanged();
            // Saves the chosen scene id and name under "outside" and "address" in the private
            // "outside" preferences; commit still runs when the item is null, and then writes
            // nothing.
            SharedPreferences.Editor editor = adapter.context.getSharedPreferences("outside", Context.MODE_PRIVATE).edit();
	        OutdoorAddressBean bean = (OutdoorAddressBean) adapter.getItem(position);
            if(bean != null)
            {
                editor.putString("outside", "" + bean.getOutdoor_scene_id());
                editor.putString("address", bean.getOutdoor_scene_name());
            }
            editor.commit();
        }
    }

    final StudioAndOutsideAdapter adapter;
    private final OutsideViewHolder holder;
}
