/*
 * ListView that wraps its adapter so every row becomes a SwipeMenuLayout, and watches touches to
 * slide rows sideways. On down it finds the touched row and closes any other open row; a move that
 * is mostly horizontal and past the slop starts a swipe, cancels the list's own gesture and slides
 * the row; on up the row snaps open or shut around half the menu width. At most one row is open at
 * a time, and openRow tracks it.
 */
package com.garravik.photographer.view.swipe;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * A ListView whose rows open the creator's menu on a horizontal swipe to the left; a tap on a
 * menu item reports the row position and the item index.
 */
public class SwipeMenuListView extends ListView {
	private OnMenuCreator menuCreator;
	private OnMenuItemClickListener menuItemClickListener;
	private OnSwipeListener swipeListener;
	private final int touchSlop;
	/**
	 * downX and downY mark where the gesture began; startScroll is the touched row's scroll at
	 * that moment, so a swipe continues from an already open menu.
	 */
	private float downX, downY, startScroll;
	/**
	 * decided turns true once a gesture is judged horizontal or vertical, so that choice is made
	 * once per gesture; swiping is true only in the horizontal case.
	 */
	private boolean decided, swiping;
	private SwipeMenuLayout touchRow, openRow;

	public SwipeMenuListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setMenuCreator(OnMenuCreator menuCreator) {
		this.menuCreator = menuCreator;
	}

	public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
		this.menuItemClickListener = listener;
	}

	public void setOnSwipeListener(OnSwipeListener listener) {
		this.swipeListener = listener;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// Every adapter is wrapped; null clears the list.
		super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
	}

	void onMenuItemClick(SwipeMenuLayout row, int index) {
		// Closes the row and forgets it as open before reporting the tap.
		row.slide(0);
		openRow = null;
		if (menuItemClickListener != null) {
			menuItemClickListener.onMenuItemClick(row.position, row.menu, index);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// track runs on both paths, so swipes are seen whether a child or the list itself gets the
		// events.
		return track(ev) || super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		return track(ev) || super.onTouchEvent(ev);
	}

	private boolean track(MotionEvent ev) {
		float x = ev.getX(), y = ev.getY();
		switch (ev.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = x;
			downY = y;
			decided = swiping = false;
			// pointToPosition gives -1 when no row is hit; the index is then out of range and
			// getChildAt returns null.
			View row = getChildAt(pointToPosition((int) x, (int) y) - getFirstVisiblePosition());
			// Header and footer views are not SwipeMenuLayout, so they cannot swipe.
			touchRow = row instanceof SwipeMenuLayout ? (SwipeMenuLayout) row : null;
			// Touching another row, or empty space, closes the open one.
			if (openRow != null && openRow != touchRow) {
				openRow.slide(0);
				openRow = null;
			}
			startScroll = touchRow == null ? 0 : touchRow.getScrollX();
			// Down is never consumed, so the list still handles taps and scrolls normally.
			return false;
		case MotionEvent.ACTION_MOVE:
			float dx = x - downX, dy = y - downY;
			// Horizontal wins only past the slop and beyond the vertical move; e.g. dx -20 and dy
			// 5 with a slop of 16 start a swipe.
			if (!decided && touchRow != null && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
				decided = swiping = true;
				if (swipeListener != null) {
					swipeListener.onSwipeStart(touchRow.position);
				}
				// A cancel sent to ListView makes it drop any pressed state or scroll it had
				// begun.
				MotionEvent cancel = MotionEvent.obtain(ev);
				cancel.setAction(MotionEvent.ACTION_CANCEL);
				super.onTouchEvent(cancel);
				cancel.recycle();
			} else if (Math.abs(dy) > touchSlop) {
				decided = true;
			}
			if (swiping) {
				// A leftward move gives a negative dx, so the scroll grows: from closed, dx -100
				// gives slide(100).
				touchRow.slide(startScroll - dx);
			}
			return swiping;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			if (!swiping) {
				return false;
			}
			swiping = false;
			// Snaps open past half the menu width: with a 240 px menu, scroll 130 opens (130 >
			// 120) and 100 closes.
			boolean open = touchRow.getScrollX() > touchRow.menuWidth() / 2;
			touchRow.slide(open ? touchRow.menuWidth() : 0);
			openRow = open ? touchRow : null;
			if (swipeListener != null) {
				swipeListener.onSwipeEnd(touchRow.position);
			}
			// Consuming the up keeps the swipe from also counting as a row click.
			return true;
		}
		// Other action types are left to ListView.
		return false;
	}

	/** Wraps each row of the given adapter with its menu. */
	private class MenuAdapter extends BaseAdapter {
		/**
		 * The caller's adapter; this wrapper forwards every query to it.
		 */
		private final ListAdapter adapter;

		MenuAdapter(ListAdapter adapter) {
			this.adapter = adapter;
			// Relays the inner adapter's change notices so the list refreshes when the caller's
			// data changes.
			adapter.registerDataSetObserver(new DataSetObserver() {
				@Override
				public void onChanged() {
					notifyDataSetChanged();
				}

				@Override
				public void onInvalidated() {
					notifyDataSetInvalidated();
				}
			});
		}

		@Override
		public int getCount() {
			return adapter.getCount();
		}

		@Override
		public Object getItem(int position) {
			return adapter.getItem(position);
		}

		@Override
		public long getItemId(int position) {
			return adapter.getItemId(position);
		}

		@Override
		public int getItemViewType(int position) {
			return adapter.getItemViewType(position);
		}

		@Override
		public int getViewTypeCount() {
			// View types pass through, so a recycled row always wraps content of the same type.
			return adapter.getViewTypeCount();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled views are always SwipeMenuLayout, since this adapter returns nothing else.
			SwipeMenuLayout row = (SwipeMenuLayout) convertView;
			// The inner adapter gets the old content view to reuse, not the wrapper.
			View content = adapter.getView(position, row == null ? null : row.content, parent);
			// If the adapter reused the content, the wrapper and its menu are kept; a new content
			// view gets a new row and a freshly created menu, and since the creator is not told
			// the position, every row's menu is built the same way.
			if (row == null || row.content != content) {
				SwipeMenu menu = new SwipeMenu(getContext());
				if (menuCreator != null) {
					menuCreator.createMenu(menu);
				}
				row = new SwipeMenuLayout(SwipeMenuListView.this, content, menu);
			}
			// Updated on every bind so menu taps and swipe callbacks report the current position.
			row.position = position;
			return row;
		}
	}
}
