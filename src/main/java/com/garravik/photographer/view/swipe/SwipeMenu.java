/*
 * Holds the ordered items of one row's menu; SwipeMenuLayout builds one button per item in this
 * order, and the index reported on a tap is its place in this list.
 */
package com.garravik.photographer.view.swipe;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {
	final Context context;
	final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

	SwipeMenu(Context context) {
		this.context = context;
	}

	public void addMenuItem(SwipeMenuItem item) {
		items.add(item);
	}
}
