/*
 * Handles a tap on a studio row. The position is read from the clicked view's StudioViewHolder
 * tag, and a view without one is ignored.
 */
package com.garravik.photographer.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.garravik.photographer.bean.OutdoorAddressBean;

class StudioCheckListener implements View.OnClickListener {

	StudioCheckListener(StudioAdapter adapter, StudioViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

    @Override
    public void onClick(View view)
    {
        Object obj = view.getTag();
        int position = -1;
        if(obj instanceof StudioViewHolder)
            position = ((StudioViewHolder)obj).position;
        if(position != -1)
        {
            // Resets all stored choices so only the tapped position can stay checked; the keys are
            // positions as strings.
            for(String key : adapter.checkedMap.keySet())
                adapter.checkedMap.put(key, false);

            adapter.checkedMap.put(String.valueOf(position), holder.selectButton.isChecked());
            adapter.notifyDataSetChanged();
            // Stores the item's scene id and name as "studio" and "studio_address" in the private
            // "studio" preferences; commit runs even when the item is null.
            SharedPreferences.Editor editor = adapter.context.getSharedPreferences("studio", Context.MODE_PRIVATE).edit();
	        OutdoorAddressBean bean = (OutdoorAddressBean) adapter.getItem(position);
            if(bean != null)
            {
                editor.putString("studio", "" + bean.getOutdoor_scene_id());
                editor.putString("studio_address", bean.getOutdoor_scene_name());
            }
            editor.commit();
        }
    }

    final StudioAdapter adapter;
    private final StudioViewHolder holder;
}
