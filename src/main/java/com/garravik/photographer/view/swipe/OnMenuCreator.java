/*
 * Callback that fills a newly built row's SwipeMenu with its items.
 */
package com.garravik.photographer.view.swipe;

public interface OnMenuCreator {
	void createMenu(SwipeMenu menu);
}
