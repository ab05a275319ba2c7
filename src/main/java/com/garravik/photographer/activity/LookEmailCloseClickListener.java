/*
 * Click handler that closes LookEmailActivity by finishing it, whichever view was clicked.
 */
package com.garravik.photographer.activity;

import android.view.View;

class LookEmailCloseClickListener implements View.OnClickListener {
	
	final LookEmailActivity activity;
	
	LookEmailCloseClickListener(LookEmailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
