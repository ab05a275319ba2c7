/*
 * Handles the minus control of an album row. It lowers the number shown in the row's count view by
 * one, never below zero, and saves the result as albumNum in the private "album" preferences.
 */
package com.garravik.photographer.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class AlbumNumDecreaseListener implements View.OnClickListener{

	
	AlbumNumDecreaseListener(SelectAlbumAdapter adapter, AlbumViewHolder holder){
		this.adapter = adapter;
		this.holder = holder;
	}
	
	final SelectAlbumAdapter adapter;
	private final AlbumViewHolder holder;
	@Override
	public void onClick(View v) {
		// The tag is only a guard here: the click is ignored unless the tag is an AlbumViewHolder.
		Object tag = v.getTag();
		int position = -1;
		if(tag instanceof AlbumViewHolder){
			position = ((AlbumViewHolder)tag).position;
		}
		if(position != -1){
			int num = Integer.parseInt(holder.countView.getText().toString());
			// The count is floored at zero, so 3 becomes 2 and 0 stays 0; parseInt throws if the
			// text is not an integer.
			holder.countView.setText(""+(num == 0 ? 0 : (num -1)));
			SharedPreferences sp = adapter.context.getSharedPreferences("album", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putInt("albumNum", Integer.parseInt(holder.countView.getText().toString()));
		    editor.commit();
		}
		
	}
}
