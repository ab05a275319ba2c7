/*
 * A PopupWindow that passes the activity to the base constructor as its context and adds nothing
 * else.
 */
package com.garravik.photographer.view.timepacker;

import android.app.Activity;
import android.widget.PopupWindow;

/**
 * A popup window over the given activity. The date screen creates one but never shows it.
 */
public class TimePickerPopup extends PopupWindow {
	public TimePickerPopup(Activity activity) {
		super(activity);
	}
}
