/*
 * Pull view around a ScrollView: it is at the start when scrollY is 0 and at the end once it has
 * scrolled by at least its child's height minus its own.
 */
package com.garravik.photographer.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class PullToRefreshScrollView extends PullToRefreshBase<ScrollView> {

	public PullToRefreshScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ScrollView createRefreshableView(Context context, AttributeSet attrs) {
		return new ScrollView(context, attrs);
	}

	@Override
	boolean isReadyForPullStart() {
		return refreshableView.getScrollY() == 0;
	}

	@Override
	boolean isReadyForPullEnd() {
		View child = refreshableView.getChildAt(0);
		// A 2000 px child in an 800 px view reaches the end at scrollY 1200; a child shorter than
		// the view gives a negative limit, so it is always at the end.
		return child == null || refreshableView.getScrollY() >= child.getHeight() - refreshableView.getHeight();
	}
}
