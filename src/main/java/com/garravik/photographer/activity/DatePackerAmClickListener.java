/*
 * Click handler for a date row's morning slot: when the row's call_am flag is "0", it hands the
 * row's DatePackerBean and the slot choice back to the caller and closes the picker. Any other
 * flag value leaves the screen open.
 */
package com.garravik.photographer.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garravik.photographer.bean.DatePackerBean;

class DatePackerAmClickListener implements android.view.View.OnClickListener {
	final DatePackerActivity activity;
	
	DatePackerAmClickListener(DatePackerActivity activity) {
		this.activity = activity;
		
	}

	@Override
	public void onClick(View v) {
		// The clicked view's tag must hold a DatePackerBean, or this cast throws.
		DatePackerBean data=(DatePackerBean) v.getTag();
		// Only the exact string "0" makes the slot selectable, and getCall_am must not be null
		// because equals is called on it.
		if (data.getCall_am().equals("0"))
		{
			Intent intent=new Intent();
			// 0 selects the morning slot
			intent.putExtra("select_key", 0);
			intent.putExtra("data", data);
			// The starting activity receives RESULT_OK and this intent in onActivityResult once
			// finish runs.
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}

}
