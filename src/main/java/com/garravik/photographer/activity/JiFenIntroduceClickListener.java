/*
 * Click handler that finishes its JiFenIntroduceActivity on any click; the clicked view is never
 * inspected.
 */
package com.garravik.photographer.activity;

import android.view.View;

class JiFenIntroduceClickListener implements View.OnClickListener {

	final JiFenIntroduceActivity activity;

	JiFenIntroduceClickListener(JiFenIntroduceActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}
}
