/*
 * Click handler that finishes the HomeBigPic activity it was built with, whatever view was tapped.
 */
package com.garravik.photographer.activity;

import android.view.View;

class HomeBigPicClickListener implements View.OnClickListener {

	final HomeBigPic activity;

	HomeBigPicClickListener(HomeBigPic activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
