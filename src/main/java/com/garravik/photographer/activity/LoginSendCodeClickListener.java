/*
 * Click handler for the code button: asks the activity to send a code, puts the button in a grey
 * "60S" sent state, then starts the countdown.
 */
package com.garravik.photographer.activity;

import android.view.View;

import com.garravik.photographer.R;

class LoginSendCodeClickListener implements View.OnClickListener {

	final LoginActivity activity;

	LoginSendCodeClickListener(LoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.sendValidCode();
		activity.getCodeButton.setText("60S 已发送");
		activity.getCodeButton.setBackgroundResource(R.drawable.vilicode_graybg);
		// setBackgroundResource can replace the padding with the drawable's own, so padding is set
		// again after it.
		activity.getCodeButton.setPadding(10, 20, 10, 20);
		activity.startCountdown();
	}
}
