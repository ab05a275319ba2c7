/*
 * Hides a target view when a touch gesture on another view ends, whether by lift or cancel. The
 * pressed flag records whether the gesture began on that view and has stayed within its bounds.
 */
package com.garravik.photographer.listener;

import android.view.MotionEvent;
import android.view.View;

public class TouchHideListener implements View.OnTouchListener {
	private View target;
	private boolean pressed;

	public TouchHideListener(View target) {
		this.target = target;
	}

	private void hide() {
		target.setVisibility(View.GONE);
	}

	final boolean isPointInside(View v, float x, float y) {
		return x >= 0 && x < (v.getRight() - v.getLeft()) && y >= 0
				&& y < (v.getBottom() - v.getTop());
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN: {
			pressed = true;
			break;
		}
		case MotionEvent.ACTION_OUTSIDE: {
			break;
		}
		case MotionEvent.ACTION_CANCEL: {

			if (pressed) {
				hide();
			}
			pressed = false;
			break;
		}
		case MotionEvent.ACTION_UP: {
			if (pressed)
				hide();
			pressed = false;
			break;
		}
		case MotionEvent.ACTION_MOVE: {
			if (pressed) {
				// Coordinates are local to v, running from 0 to its width and height. Once the
				// finger leaves, pressed becomes false and stays false, so the later UP does not
				// hide the target.
				pressed = isPointInside(v, event.getX(), event.getY());
			}
			break;
		}
		}
		return false;
	}
}
