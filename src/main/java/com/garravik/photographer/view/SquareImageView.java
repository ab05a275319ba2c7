/*
 * ImageView forced square: it measures normally, then reuses the measured width as its height and
 * passes that size to an optional listener on every measure pass.
 */
package com.garravik.photographer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An ImageView as high as it is wide, which reports its measured size to its listener.
 */
public class SquareImageView extends ImageView {
	private OnMeasureListener onMeasureListener;

	public SquareImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnMeasureListener(OnMeasureListener onMeasureListener) {
		this.onMeasureListener = onMeasureListener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int width = getMeasuredWidth();
		// Replaces the height ImageView computed, so a measured 200x120 becomes 200x200.
		setMeasuredDimension(width, width);
		// The listener can run several times per layout, since measure passes can repeat.
		if (onMeasureListener != null) {
			onMeasureListener.onMeasure(width, width);
		}
	}
}
