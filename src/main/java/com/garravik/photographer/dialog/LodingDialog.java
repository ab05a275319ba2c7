/*
 * Shows the dialog_progress layout as a wrap-sized loading dialog that refuses cancel requests but
 * still closes on the back key.
 */
package com.garravik.photographer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.garravik.photographer.R;

public class LodingDialog extends Dialog {
	public LodingDialog(Context context) {
		super(context);
		setContentView(R.layout.dialog_progress);
		Window dialogWindow = getWindow();
		dialogWindow.setBackgroundDrawable(new ColorDrawable());
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
		setCancelable(false);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is handled here because setCancelable(false) stops it from cancelling;
		// returning true consumes the key even when the dialog is already hidden.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isShowing()) {
				dismiss();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
