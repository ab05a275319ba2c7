/*
 * Opens LookPictureActivity for a picture tapped on the introduce screen, taking the position and
 * image list from the ImageTagBean stored as the clicked view's tag.
 */
package com.garravik.photographer.activity;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.garravik.photographer.bean.ImageTagBean;

class IntroducePictureClickListener implements OnClickListener {
	final PhotographerIntroduceActivity activity;

	IntroducePictureClickListener(PhotographerIntroduceActivity piActivity) {
		super();
		this.activity = piActivity;
	}

	@Override
	public void onClick(View v) {
		// Views given this listener must carry an ImageTagBean tag, or the cast or the getPosition
		// call fails.
		ImageTagBean tag = (ImageTagBean) v.getTag();
		Intent intent = new Intent(activity, LookPictureActivity.class);
		intent.putExtra("select_key", tag.getPosition());
		intent.putExtra("data", tag.getImgList());
		activity.startActivity(intent);
	}

}
