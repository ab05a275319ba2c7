package com.garravik.photographer.adapter;

import android.content.SharedPreferences;
import android.view.View;

import com.garravik.photographer.bean.OutdoorAddressBean;

import java.util.Iterator;

/**
 * Single choice among outdoor scenes: only one row in checkedMap stays true, and that row's id and
 * name are saved to the "outside" preferences under "outside" and "address".
 */
class OutsideCheckListener implements View.OnClickListener {

	OutsideCheckListener(
			StudioAndOutsideAdapter studioadapter,
			OutsideViewHolder studioandoutsideviewholder) {
		adapter = studioadapter;
		holder = studioandoutsideviewholder;
	}

    @Override
    public void onClick(View view)
    {
        Object obj = view.getTag();
        int i = -1;
        // Only an OutsideViewHolder tag yields a position; any other tag leaves -1, and the click
        // is ignored.
        if(obj instanceof OutsideViewHolder)
            i = ((OutsideViewHolder)obj).position;
        if(i != -1)
        {
            String s;
            // Sets every existing entry to false first, so at most one row remains checked.
            for(Iterator iterator = adapter.checkedMap.keySet().iterator(); iterator.hasNext(); adapter.checkedMap.put(s, Boolean.valueOf(false)))
                s = (String)iterator.next();

            adapter.checkedMap.put(String.valueOf(i), Boolean.valueOf(holder.selectButton.isChecked()));
            adapter.notifyDataSetChanged();
            SharedPreferences.Editor editor = adapter.context.getSharedPreferences("outside", 0).edit();
	        OutdoorAddressBean bean = (OutdoorAddressBean) adapter.getItem(i);
            if(bean != null)
            {
                editor.putString("outside", (new StringBuilder()).append("").append(bean.getOutdoor_scene_id()).toString());
                editor.putString("address", bean.getOutdoor_scene_name());
            }
            editor.commit();
        }
    }

    final StudioAndOutsideAdapter adapter;
    private final OutsideViewHolder holder;
}
