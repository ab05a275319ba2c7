/*
 * Draws the adapter's items as a vertical column centred on currentItem and turns vertical drags
 * into item changes. onTouchEvent adds finger movement to offset and turns each half row of it
 * into a one-step change of currentItem; on release it drops the remainder. onDraw shifts the rows
 * by that offset. setCurrentItem and setAdapter clamp the index to the adapter's range. TEXT_SIZE
 * sets both the row height and the measured height.
 */
package com.garravik.photographer.view.timepacker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of the adapter's items. Dragging moves the selection; the listeners hear when a
 * drag starts and when it ends.
 */
public class WheelView extends View {
	/**
	 * The view is sized for five rows, and onDraw paints one extra row beyond each edge so partly
	 * visible rows show during a drag.
	 */
	private static final int VISIBLE_ITEMS = 5;

	/** Text size in pixels; an item is twice as high. */
	public int TEXT_SIZE = 24;

	private PickerDataSource adapter;
	/**
	 * currentItem stays within 0 to count-1, or 0 when there are no items. offset is the pixel
	 * shift of the rows, held within half a row either way. lastY is the previous touch y.
	 */
	private int currentItem;
	private float offset, lastY;
	/**
	 * True from the first move of a drag until up or cancel, so each listener hears one start and
	 * one finish per drag.
	 */
	private boolean scrolling;
	private final List<WheelChangeListener> listeners = new ArrayList<WheelChangeListener>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public WheelView(Context context) {
		this(context, null);
	}

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public PickerDataSource getAdapter() {
		return adapter;
	}

	/** Keeps the current index where the new items allow it. */
	public void setAdapter(PickerDataSource adapter) {
		this.adapter = adapter;
		// Re-clamps the index against the new item count.
		setCurrentItem(currentItem);
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		// With no items, min gives -1 and max lifts it to 0. With 31 items, index 40 becomes 30.
		currentItem = Math.max(0, Math.min(index, count() - 1));
		// A programmatic change drops any leftover drag shift, so the new item is drawn centred.
		offset = 0;
		invalidate();
	}

	public void addScrollingListener(WheelChangeListener listener) {
		listeners.add(listener);
	}

	private int count() {
		return adapter == null ? 0 : adapter.getItemCount();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// At the default TEXT_SIZE of 24 the wheel asks for 24*2*5 = 240 pixels of height,
		// resolved against the parent's spec.
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(TEXT_SIZE * 2 * VISIBLE_ITEMS, heightMeasureSpec));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Integer row height, so half a row is integer division: 48 and 24 at the default size.
		int itemHeight = TEXT_SIZE * 2;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastY = event.getY();
			// Asks the parents not to take over the gesture, so a scrolling container does not
			// steal the vertical drag.
			getParent().requestDisallowInterceptTouchEvent(true);
			break;
		case MotionEvent.ACTION_MOVE:
			if (!scrolling) {
				scrolling = true;
				for (WheelChangeListener listener : listeners) {
					listener.onScrollingStarted(this);
				}
			}
			// Moving the finger down makes offset positive, which brings earlier items toward the
			// centre.
			offset += event.getY() - lastY;
			lastY = event.getY();
			// Each loop may step several items in one move. For example, with rows of 48 and
			// offset 60, currentItem drops by one and offset becomes 12.
			while (offset > itemHeight / 2 && currentItem > 0) {
				currentItem--;
				offset -= itemHeight;
			}
			while (offset < -itemHeight / 2 && currentItem < count() - 1) {
				currentItem++;
				offset += itemHeight;
			}
			// At either end the loops stop, so this clamp lets the first or last item move at most
			// half a row past the centre.
			offset = Math.max(-itemHeight / 2, Math.min(offset, itemHeight / 2));
			invalidate();
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// On release the remaining shift is dropped, so the selection snaps to currentItem
			// without animation.
			offset = 0;
			invalidate();
			// A tap with no move never set scrolling, so it notifies no one.
			if (scrolling) {
				scrolling = false;
				for (WheelChangeListener listener : listeners) {
					listener.onScrollingFinished(this);
				}
			}
			break;
		}
		// Consuming every event, including the down, keeps the rest of the gesture coming to this
		// view.
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int itemHeight = TEXT_SIZE * 2;
		float center = getHeight() / 2f;
		paint.setTextSize(TEXT_SIZE);
		// Covers currentItem minus 3 to plus 3, clipped to the item range. For example, current
		// item 10 draws items 7 to 13.
		for (int i = Math.max(0, currentItem - VISIBLE_ITEMS / 2 - 1); i <= currentItem + VISIBLE_ITEMS / 2 + 1
				&& i < count(); i++) {
			String text = adapter.getItemText(i);
			if (text != null) {
				paint.setColor(i == currentItem ? 0xFF333333 : 0xFFAAAAAA);
				// Baseline is the centre plus the row distance plus the drag shift, lowered by a
				// third of the text size to centre the glyphs. For example, height 240 puts the
				// next item at 120+48+8 = 176.
				canvas.drawText(text, getWidth() / 2f, center + (i - currentItem) * itemHeight + offset
						+ TEXT_SIZE / 3f, paint);
			}
		}
		paint.setColor(0xFFDDDDDD);
		// The two lines mark the selected row, half a row above and below the centre.
		canvas.drawLine(0, center - itemHeight / 2f, getWidth(), center - itemHeight / 2f, paint);
		canvas.drawLine(0, center + itemHeight / 2f, getWidth(), center + itemHeight / 2f, paint);
	}
}
