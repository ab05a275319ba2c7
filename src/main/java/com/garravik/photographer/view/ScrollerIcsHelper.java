/*
 * Forwards to Scroller.getCurrVelocity so callers read the current fling speed through one static
 * method.
 */
package com.garravik.photographer.view;

import android.widget.Scroller;

class ScrollerIcsHelper {
	static float getCurrVelocity(Scroller scroller) {
		return scroller.getCurrVelocity();
	}
}
