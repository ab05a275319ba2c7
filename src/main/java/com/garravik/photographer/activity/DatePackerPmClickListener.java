/*
 * Click handler for a date row's afternoon slot: when the row's call_pm flag is "0", it returns
 * the row's DatePackerBean and the slot choice to the caller and closes the picker. Other flag
 * values leave the screen open.
 */
package com.garravik.photographer.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.garravik.photographer.bean.DatePackerBean;

class DatePackerPmClickListener implements android.view.View.OnClickListener {
	final DatePackerActivity activity;
	
	DatePackerPmClickListener(DatePackerActivity activity) {
		this.activity = activity;
		
	}
	@Override
	public void onClick(View v) {
		// The clicked view's tag must hold a DatePackerBean, or this cast throws.
		DatePackerBean data=(DatePackerBean) v.getTag();
		// Only the exact string "0" makes the slot selectable, and getCall_pm must not be null
		// because equals is called on it.
		if (data.getCall_pm().equals("0"))
		{
			Intent intent=new Intent();
			// 1 selects the afternoon slot
			intent.putExtra("select_key", 1);
			intent.putExtra("data", data);
			// The caller gets RESULT_OK with this intent in onActivityResult after finish.
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}

}
