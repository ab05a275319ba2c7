/*
 * Describes one menu button: its background, an icon loaded from a resource id, and its width in
 * pixels, which SwipeMenuLayout uses as the button width; unset, it stays 0 and the button gets no
 * width.
 */
package com.garravik.photographer.view.swipe;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class SwipeMenuItem {
	private final Context context;
	Drawable background, icon;
	int width;

	public SwipeMenuItem(Context context) {
		this.context = context;
	}

	public void setBackground(Drawable background) {
		this.background = background;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setIcon(int resId) {
		icon = context.getResources().getDrawable(resId);
	}
}
