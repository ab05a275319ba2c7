/*
 * Click handler that finishes its HomePageDetailActivity on any click, without checking which view
 * was clicked.
 */
package com.garravik.photographer.activity;

import android.view.View;

class HomePageDetailClickListener implements View.OnClickListener {

	final HomePageDetailActivity activity;

	HomePageDetailClickListener(HomePageDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
