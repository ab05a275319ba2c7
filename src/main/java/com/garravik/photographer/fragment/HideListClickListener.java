/*
 * Click handler that hides HomeTakeFragment's map address list by setting it to GONE, so the list
 * also stops taking up layout space.
 */
package com.garravik.photographer.fragment;

import android.view.View;

class HideListClickListener implements View.OnClickListener {
	final HomeTakeFragment fragment;

	HideListClickListener(HomeTakeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.mapAddressList.setVisibility(View.GONE);
	}
}
