/*
 * Callback for a tap on a menu item, given the row position, its menu and the item index.
 */
package com.garravik.photographer.view.swipe;

public interface OnMenuItemClickListener {
	boolean onMenuItemClick(int position, SwipeMenu menu, int index);
}
