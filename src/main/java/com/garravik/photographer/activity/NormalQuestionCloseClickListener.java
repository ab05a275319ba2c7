/*
 * Click handler that finishes NormalQuestionActivity, closing the screen whichever view triggered
 * it.
 */
package com.garravik.photographer.activity;

import android.view.View;

class NormalQuestionCloseClickListener implements View.OnClickListener {
	
	final NormalQuestionActivity activity;
	
	NormalQuestionCloseClickListener(NormalQuestionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
