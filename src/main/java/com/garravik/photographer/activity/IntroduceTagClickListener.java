/*
 * Opens LookPictureActivity from a tapped tag on the introduce screen, passing the tag's position
 * and image list, the same as the picture click listener.
 */
package com.garravik.photographer.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.garravik.photographer.bean.ImageTagBean;

class IntroduceTagClickListener implements OnClickListener {
	final PhotographerIntroduceActivity activity;

	IntroduceTagClickListener(PhotographerIntroduceActivity piActivity) {
		super();
		this.activity = piActivity;
	}

	@Override
	public void onClick(View v) {
		// Views given this listener must carry an ImageTagBean tag.
		ImageTagBean tag = (ImageTagBean) v.getTag();
		Intent intent = new Intent(activity, LookPictureActivity.class);
		intent.putExtra("select_key", tag.getPosition());
		intent.putExtra("data", tag.getImgList());
		activity.startActivity(intent);
	}

}
