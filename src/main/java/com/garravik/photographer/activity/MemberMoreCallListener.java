/*
 * Dialog button handler that closes the dialog and opens the phone dialer with a fixed number
 * filled in; ACTION_DIAL only fills in the number and does not place the call.
 */
package com.garravik.photographer.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

class MemberMoreCallListener implements DialogInterface.OnClickListener {
	
	final MemberMoreActivity activity;
	
	MemberMoreCallListener(MemberMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		Intent intent = new Intent(Intent.ACTION_DIAL, 
				Uri.parse("tel:4000000000"));
		activity.startActivity(intent);
	}
}
