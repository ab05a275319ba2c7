/*
 * Dialog button handler that only dismisses the dialog it belongs to; the stored activity
 * reference is not used.
 */
package com.garravik.photographer.activity;

import android.content.DialogInterface;

class MemberMoreDismissListener implements android.content.DialogInterface.OnClickListener {
	
	final MemberMoreActivity activity;
	
	MemberMoreDismissListener(MemberMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
