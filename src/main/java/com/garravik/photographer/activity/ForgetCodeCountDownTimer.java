package com.garravik.photographer.activity;

import android.os.CountDownTimer;

import com.garravik.photographer.R;

class ForgetCodeCountDownTimer extends CountDownTimer {
	final ForgetIdentifyingCodeActivity activity;

	public ForgetCodeCountDownTimer(ForgetIdentifyingCodeActivity forgetidentifyingcodeactivity, long l, long l1) {
		super(l, l1);
		activity = forgetidentifyingcodeactivity;

	}

    @Override
    public void onFinish()
    {
        // When the countdown ends, the button is re-enabled and its label restored.
        activity.reCodeBt.setEnabled(true);
        activity.reCodeBt.setText(R.string.re_send);
    }

    @Override
    public void onTick(long l)
    {
    	// Whole seconds, truncated: 59999 ms remaining shows as "59S".
    	activity.reCodeBt.setText((new StringBuilder()).append(l / 1000L).append("S").toString());
    }
}
