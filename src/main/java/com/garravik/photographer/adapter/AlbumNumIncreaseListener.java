/*
 * Handles the plus control of an album row. It raises the number in the row's count view by one
 * and stores it as albumNum in the private "album" preferences, the same key the minus and select
 * listeners write.
 */
package com.garravik.photographer.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

class AlbumNumIncreaseListener implements View.OnClickListener{


	AlbumNumIncreaseListener(SelectAlbumAdapter adapter, AlbumViewHolder holder){
		this.adapter = adapter;
		this.holder = holder;
	}
	
	final SelectAlbumAdapter adapter;
	private final AlbumViewHolder holder;
	@Override
	public void onClick(View v) {
		Object tag = v.getTag();
		int position = -1;
		if(tag instanceof AlbumViewHolder){
			position = ((AlbumViewHolder)tag).position;
		}
		if(position != -1){
			int num = Integer.parseInt(holder.countView.getText().toString());
			// No upper limit is applied here, so 4 becomes 5; the text must parse as an int.
			holder.countView.setText(""+(num+1));
			SharedPreferences sp = adapter.context.getSharedPreferences("album", Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
		    editor.putInt("albumNum", Integer.parseInt(holder.countView.getText().toString()));
		    editor.commit();
		}
		
	}
}
