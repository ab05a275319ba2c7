/*
 * Opens LookPictureActivity for one album when its preview is tapped. The tapped view's tag gives
 * the row position, which indexes the adapter's album list, and that album's original image URLs
 * go along as the "data" extra.
 */
package com.garravik.photographer.adapter;

import android.content.Intent;
import android.view.View;

import com.garravik.photographer.activity.LookPictureActivity;
import com.garravik.photographer.bean.AlbumItemBean;

class AlbumPreviewClickListener implements View.OnClickListener{

	AlbumPreviewClickListener(SelectAlbumAdapter adapter){
		this.adapter = adapter;
	}
	
	final SelectAlbumAdapter adapter;
	@Override
	public void onClick(View v) {
		 Object tag = v.getTag();
		    int position = -1;
		    if (tag instanceof AlbumViewHolder) {
		        AlbumViewHolder holder = (AlbumViewHolder) tag;
		        position = holder.position;
		    }
		    // Nothing happens unless the tag is an AlbumViewHolder; select_key is always 0 from
		    // here.
		    if (position != -1) {
		    	AlbumItemBean item = adapter.albums.get(position);
	    		Intent intent = new Intent(adapter.context,LookPictureActivity.class);
				intent.putExtra("select_key", 0);
				intent.putExtra("data", item.getOriginal_urls());
	    		adapter.context.startActivity(intent);
		    }
	}
	
	
}
