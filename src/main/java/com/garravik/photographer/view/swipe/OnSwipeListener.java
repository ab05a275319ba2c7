/*
 * Callback given the row position when a horizontal swipe begins and when it settles.
 */
package com.garravik.photographer.view.swipe;

public interface OnSwipeListener {
	void onSwipeStart(int position);

	void onSwipeEnd(int position);
}
