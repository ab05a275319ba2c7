package com.garravik.photographer.adapter;

import android.content.SharedPreferences;
import android.view.View;

import com.garravik.photographer.bean.OutdoorAddressBean;

import java.util.Iterator;

/**
 * Single choice among studios: only one row in checkedMap stays true, and that row's id and name
 * are saved to the "studio" preferences.
 */
class StudioCheckListener implements View.OnClickListener {

	StudioCheckListener(StudioAdapter studioadapter, StudioViewHolder studioviewholder) {
		adapter = studioadapter;
		holder = studioviewholder;
	}

    @Override
    public void onClick(View view)
    {
        Object obj = view.getTag();
        int i = -1;
        // Only a StudioViewHolder tag yields a position; any other tag leaves -1, and the click
        // does nothing.
        if(obj instanceof StudioViewHolder)
            i = ((StudioViewHolder)obj).position;
        if(i != -1)
        {
            String s;
            // Sets every existing entry to false before marking the clicked row.
            for(Iterator iterator = adapter.checkedMap.keySet().iterator(); iterator.hasNext(); adapter.checkedMap.put(s, Boolean.valueOf(false)))
                s = (String)iterator.next();

            adapter.checkedMap.put(String.valueOf(i), Boolean.valueOf(holder.selectButton.isChecked()));
            adapter.notifyDataSetChanged();
            SharedPreferences.Editor editor = adapter.context.getSharedPreferences("studio", 0).edit();
	        OutdoorAddressBean bean = (OutdoorAddressBean) adapter.getItem(i);
            if(bean != null)
            {
                editor.putString("studio", (new StringBuilder()).append("").append(bean.getOutdoor_scene_id()).toString());
                editor.putString("studio_address", bean.getOutdoor_scene_name());
            }
            editor.commit();
        }
    }

    final StudioAdapter adapter;
    private final StudioViewHolder holder;
}
