/*
 * Base activity for the password recovery screens. It supplies toast helpers, a cached Resources
 * object and the input method manager to subclasses. For each instance's lifetime it registers a
 * receiver for the forget exit action, unregistering it in onDestroy. Touches that reach the
 * activity itself hide the soft keyboard.
 */
package com.garravik.photographer.activity;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.garravik.photographer.config.AppConstants;

public class ForgerBaseActivity extends Activity {
	protected Resources resources;
	private ForgerBaseFinishReceiver receiver;
	protected InputMethodManager imm;

	public void showToast(int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
	}

	public void showToast(String info) {
		Toast.makeText(this, info, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		resources = getResources();
		// The receiver is given this activity and registered below, so every subclass instance
		// listens for the same action.
		receiver = new ForgerBaseFinishReceiver(this);
		imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(AppConstants.forgetExitAction);
		// Registered in onCreate and removed in onDestroy; subclasses must call both super methods
		// or the receiver is never registered or leaks.
		registerReceiver(receiver, intentFilter);
	}

	@Override
	protected void onDestroy() {
		// Unregistered before super.onDestroy so the registration ends while the activity is still
		// valid.
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// 点击屏幕其他位置隐藏键盘
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			// Both checks are needed: with no focused view, or one not attached to a window, there
			// is no token to hide the keyboard from.
			if (getCurrentFocus() != null && getCurrentFocus().getWindowToken() != null) {
				imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		// Only ACTION_DOWN triggers hiding, and touches consumed by child views never arrive here.
		return super.onTouchEvent(event);
	}

}
