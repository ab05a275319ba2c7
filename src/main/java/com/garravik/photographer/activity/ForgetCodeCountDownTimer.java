/*
 * Countdown that drives ForgetIdentifyingCodeActivity's reCodeBt button. Each tick writes the
 * remaining whole seconds on it, and finishing enables it and restores the re_send label.
 */
package com.garravik.photographer.activity;

import android.os.CountDownTimer;

import com.garravik.photographer.R;

class ForgetCodeCountDownTimer extends CountDownTimer {
	final ForgetIdentifyingCodeActivity activity;

	public ForgetCodeCountDownTimer(ForgetIdentifyingCodeActivity activity, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.activity = activity;

	}

    @Override
    public void onFinish()
    {
        // Only onFinish enables the button, so it keeps whatever state the activity gave it until
        // the countdown ends.
        activity.reCodeBt.setEnabled(true);
        activity.reCodeBt.setText(R.string.re_send);
    }

    @Override
    public void onTick(long millisUntilFinished)
    {
    	// Integer division drops the remainder, so 59,800 ms left shows "59S".
    	activity.reCodeBt.setText(millisUntilFinished / 1000L + "S");
    }
}
