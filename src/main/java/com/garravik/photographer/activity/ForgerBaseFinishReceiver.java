/*
 * Broadcast receiver that finishes its ForgerBaseActivity whenever it receives a broadcast.
 */
package com.garravik.photographer.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ForgerBaseFinishReceiver extends BroadcastReceiver {
	final ForgerBaseActivity activity;
	
	ForgerBaseFinishReceiver(ForgerBaseActivity activity) {
		this.activity = activity;
		
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The intent's action is not checked, so the filter used when registering this receiver
		// decides which broadcasts close the screen.
		activity.finish();
	}

}
