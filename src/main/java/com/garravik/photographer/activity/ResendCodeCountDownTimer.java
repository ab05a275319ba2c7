/*
 * Counts down on the code screen's resend button, showing the seconds left on each tick, then
 * re-enables the button with the resend label when time runs out.
 */
package com.garravik.photographer.activity;

import android.os.CountDownTimer;

import com.garravik.photographer.R;

class ResendCodeCountDownTimer extends CountDownTimer {

	final RegisterIdentifyingCodeActivity activity;

	public ResendCodeCountDownTimer(
			RegisterIdentifyingCodeActivity riActivity, long millisInFuture,
			long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = riActivity;
	}

	@Override
	public void onFinish() {
		activity.resendButton.setEnabled(true);
		activity.resendButton.setText(R.string.re_send);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// Integer division drops the fraction, e.g. 59800 ms left shows "59S".
		activity.resendButton.setText(millisUntilFinished / 1000 + "S");
	}

}
