/*
 * A ViewGroup that lays the row content out at its own width and the menu buttons just past its
 * right edge; scrolling the group sideways by up to the menu width slides the menu into view.
 * SwipeMenuListView creates it, sets position on each bind and drives slide from touch moves.
 */
package com.garravik.photographer.view.swipe;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A list row: the adapter's view, with the menu laid out to its right and shown by scrolling.
 */
class SwipeMenuLayout extends ViewGroup {
	final View content;
	final SwipeMenu menu;
	private final LinearLayout menuView;
	/**
	 * Adapter position of the row, updated each time the row is rebound.
	 */
	int position;

	SwipeMenuLayout(final SwipeMenuListView list, View content, SwipeMenu menu) {
		super(list.getContext());
		this.content = content;
		this.menu = menu;
		menuView = new LinearLayout(getContext());
		for (int i = 0; i < menu.items.size(); i++) {
			SwipeMenuItem item = menu.items.get(i);
			ImageView view = new ImageView(getContext());
			view.setBackgroundDrawable(item.background);
			view.setImageDrawable(item.icon);
			view.setScaleType(ImageView.ScaleType.CENTER);
			final int index = i;
			// Each button reports its index to the list, which closes the row and calls the item
			// listener.
			view.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					list.onMenuItemClick(SwipeMenuLayout.this, index);
				}
			});
			// The width comes from the item, and the height matches the row.
			menuView.addView(view, new LinearLayout.LayoutParams(item.width, LayoutParams.MATCH_PARENT));
		}
		addView(content);
		addView(menuView);
	}

	int menuWidth() {
		// Valid only after a measure pass; before that it is 0, so slide cannot open the menu.
		return menuView.getMeasuredWidth();
	}

	/** Shows the menu by the given width, kept within 0 and the menu width. */
	void slide(float x) {
		// With a 240 px menu, 300 gives 240 and -50 gives 0.
		scrollTo((int) Math.max(0, Math.min(x, menuWidth())), 0);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		LayoutParams lp = content.getLayoutParams();
		// The content width follows the list; an exact layout height is kept, otherwise the
		// content takes its natural height.
		content.measure(widthMeasureSpec, lp.height > 0 ? MeasureSpec.makeMeasureSpec(lp.height,
				MeasureSpec.EXACTLY) : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		int height = content.getMeasuredHeight();
		// Buttons take their own widths and exactly the content's height, so the menu never
		// changes the row height.
		menuView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
				MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		// The row reports only the content size; the menu lies outside its bounds and is reached
		// by scrolling.
		setMeasuredDimension(content.getMeasuredWidth(), height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = content.getMeasuredWidth();
		content.layout(0, 0, width, content.getMeasuredHeight());
		// Placed just past the right edge, from width to width plus the menu width.
		menuView.layout(width, 0, width + menuView.getMeasuredWidth(), menuView.getMeasuredHeight());
	}
}
