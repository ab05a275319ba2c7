/*
 * Click handler for the update dialog's two buttons, which it tells apart by view id.
 */
package com.garravik.photographer.activity;

import android.content.Intent;
import android.view.View;

import com.garravik.photographer.R;
import com.garravik.photographer.update.UpdateService;

class MemberMoreUpdateClickListener implements View.OnClickListener {
	
	final MemberMoreActivity activity;
	
	MemberMoreUpdateClickListener(MemberMoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.cancel_btn_update:
			activity.updateDialog.dismiss();
			break;
		case R.id.sure_btn_update:
			// Confirming starts UpdateService, limited to this app's package by setPackage, then
			// closes the dialog; cancel only closes the dialog, and any other id does nothing.
			Intent intent = new Intent(activity, UpdateService.class);
			intent.setPackage(activity.getPackageName());
			activity.startService(intent);
			activity.updateDialog.dismiss();
			break;

		default:
			break;
		}
	}

}
