/*
 * Callbacks a WheelView sends once when a drag begins and once when it ends.
 */
package com.garravik.photographer.view.timepacker;

public interface WheelChangeListener {
	void onScrollingStarted(WheelView wheel);

	void onScrollingFinished(WheelView wheel);
}
