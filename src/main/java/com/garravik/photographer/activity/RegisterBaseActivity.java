/*
 * Base screen for the registration steps. It supplies toast helpers, caches Resources and the
 * input method manager for subclasses, and listens for registerExitAction for its whole lifetime.
 * The receiver is registered in onCreate and unregistered in onDestroy, so subclasses must call
 * through to both.
 */
package com.garravik.photographer.activity;

import android.app.Activity;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.garravik.photographer.config.AppConstants;

public class RegisterBaseActivity extends Activity {
	protected Resources resources;
	protected InputMethodManager inputMethodManager;
	private RegisterFinishReceiver receiver;

	public void showToast(int resId) {
		Toast.makeText(this, resId, Toast.LENGTH_SHORT).show();
	}

	public void showToast(String str) {
		Toast.makeText(this, str, Toast.LENGTH_SHORT).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		resources = getResources();
		receiver = new RegisterFinishReceiver(this);
		inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

		IntentFilter filter = new IntentFilter();
		filter.addAction(AppConstants.registerExitAction);
		registerReceiver(receiver, filter);
	}

	@Override
	protected void onDestroy() {
		unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Touches not consumed by a view land here. On touch down the soft keyboard of the focused
		// view is hidden.
		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (getCurrentFocus() != null
					&& getCurrentFocus().getWindowToken() != null) {

				inputMethodManager.hideSoftInputFromWindow(
						getCurrentFocus().getWindowToken(),
						InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		return super.onTouchEvent(event);
	}

}
