/*
 * Closes the registration activity it was created for whenever it receives a broadcast, and
 * ignores the intent's contents.
 */
package com.garravik.photographer.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class RegisterFinishReceiver extends BroadcastReceiver {
	final RegisterBaseActivity activity;

	RegisterFinishReceiver(RegisterBaseActivity rbActivity) {
		super();
		this.activity = rbActivity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.finish();
	}

}
