package com.garravik.photographer.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import com.garravik.photographer.bean.AlbumItemBean;

/**
 * Handles taps on an album's select button. At most one album stays marked, and its details are
 * saved to the "album" preferences.
 */
class SelectAlbumCheckListener implements View.OnClickListener{
	
	SelectAlbumCheckListener(SelectAlbumAdapter adapter,AlbumViewHolder holder){
		this.adapter = adapter;
		this.holder = holder;
	}

	final SelectAlbumAdapter adapter;
	private final AlbumViewHolder holder;
	@Override
	public void onClick(View v) {
		 // The position comes from the tapped view's tag. A view without an AlbumViewHolder tag
		 // does nothing.
		 Object tag = v.getTag();
		    int position = -1;
		    if (tag instanceof AlbumViewHolder) {
		        AlbumViewHolder tagHolder = (AlbumViewHolder) tag;
		        position = tagHolder.position;
		    }
		    if (position != -1) {
		    	// Tapping the marked row again unmarks it and clears every key in the "album"
		    	// preferences.
		    	if(adapter.checkedStates.containsKey(String.valueOf(position)) && adapter.checkedStates.get(String.valueOf(position))){
		    		adapter.checkedStates.put(String.valueOf(position), false);
		    		holder.checkBox.setChecked(false);
		    		adapter.context.getSharedPreferences("album", Context.MODE_PRIVATE).edit().clear().commit();
		    	}else{
		    		// Otherwise every row is unmarked first, so that only the tapped row can end
		    		// up true.
		    		for(String str : adapter.checkedStates.keySet()){
		    			adapter.checkedStates.put(str, false);
		    		}
		    		adapter.checkedStates.put(String.valueOf(position), holder.checkBox.isChecked());
		    		adapter.notifyDataSetChanged();
		    		
		    		SharedPreferences sp = adapter.context.getSharedPreferences("album", Context.MODE_PRIVATE);
			        SharedPreferences.Editor editor = sp.edit();
			        AlbumItemBean item = adapter.albums.get(position);
			        editor.putString("album", item.getAlbum_id()+"");
			        // The count is parsed from the displayed text and must hold a plain integer.
			        editor.putInt("albumNum", Integer.parseInt(holder.countView.getText().toString()));
			        editor.putString("albumName", item.getAlbum_name());
			        editor.putString("albumPrice", item.getAlbum_real_price());
			        editor.putInt("albumStore", item.getAlbum_max_cnt());
			        editor.putInt("position", position);
			        editor.commit();
		    	}
		    }
	}
	
	
}
