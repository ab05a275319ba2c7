/*
 * Shows a full-width dialog with a text message and two buttons that share one caller-supplied
 * click listener. The listener has to tell the buttons apart by view id, cancel_btn_update or
 * sure_btn_update, and dismiss the dialog itself where needed, since no click handling here closes
 * it.
 */
package com.garravik.photographer.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.garravik.photographer.R;

public class UpdateDialog extends Dialog {
	private String message;
	private View.OnClickListener clickListener;
	private TextView updateText;
	private Button cancelButton, sureButton;

	public UpdateDialog(Context context, String msg,
			View.OnClickListener onClickListener) {
		super(context, R.style.dialog_style);
		setContentView(R.layout.dialog_update);
		Window dialogWindow = getWindow();
		dialogWindow.setBackgroundDrawable(new ColorDrawable());
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.width = WindowManager.LayoutParams.MATCH_PARENT;
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

		clickListener = onClickListener;
		// Both fields must be set before initViews, which reads them, and initViews must come
		// after setContentView so that findViewById can find the views.
		message = msg;
		setCancelable(false);
		initViews();
	}

	private void initViews() {
		updateText = (TextView) findViewById(R.id.update_tv);
		updateText.setText(message);
		cancelButton = (Button) findViewById(R.id.cancel_btn_update);
		cancelButton.setOnClickListener(clickListener);
		sureButton = (Button) findViewById(R.id.sure_btn_update);
		sureButton.setOnClickListener(clickListener);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// As in the loading dialog, the back key dismisses the dialog directly despite
		// setCancelable(false), and the key is consumed either way.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (isShowing()) {
				dismiss();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
