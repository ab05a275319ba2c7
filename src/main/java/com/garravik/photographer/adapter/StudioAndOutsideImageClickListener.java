/*
 * Opens LookPictureActivity for a tapped image, passing its index as "select_key" and the whole
 * image list as "data". Both come from the ImageTagBean that the tapped view must carry as its
 * tag.
 */
package com.garravik.photographer.adapter;

import android.content.Intent;
import android.view.View;

import com.garravik.photographer.activity.LookPictureActivity;
import com.garravik.photographer.bean.ImageTagBean;

class StudioAndOutsideImageClickListener implements View.OnClickListener {
	StudioAndOutsideImageClickListener(StudioAndOutsideAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public void onClick(View view) {
		ImageTagBean tag = (ImageTagBean) view.getTag();
		Intent intent = new Intent(adapter.context, LookPictureActivity.class);
		intent.putExtra("select_key", tag.getPosition());
		intent.putExtra("data", tag.getImgList());
		adapter.context.startActivity(intent);
	}

	final StudioAndOutsideAdapter adapter;

}
