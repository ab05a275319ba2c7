/*
 * Click handler that finishes MyCollectActivity whenever its attached view is clicked.
 */
package com.garravik.photographer.activity;

import android.view.View;

class MyCollectCloseClickListener implements View.OnClickListener {
	
	final MyCollectActivity activity;
	
	MyCollectCloseClickListener(MyCollectActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
