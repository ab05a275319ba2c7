/*
 * Pull-view base for list-like views: it forwards the adapter and item-click listener to the inner
 * AbsListView and allows a pull only when the first or last item is fully in view.
 */
package com.garravik.photographer.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;

public abstract class PullToRefreshAdapterViewBase<T extends AbsListView> extends PullToRefreshBase<T> {

	public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setAdapter(ListAdapter adapter) {
		refreshableView.setAdapter(adapter);
	}

	public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
		refreshableView.setOnItemClickListener(listener);
	}

	@Override
	boolean isReadyForPullStart() {
		View first = refreshableView.getChildAt(0);
		// An empty view has no child 0 and counts as at the top; otherwise the first item must be
		// position 0 with its top at or below the top padding.
		return first == null || refreshableView.getFirstVisiblePosition() == 0
				&& first.getTop() >= refreshableView.getPaddingTop();
	}

	@Override
	boolean isReadyForPullEnd() {
		View last = refreshableView.getChildAt(refreshableView.getChildCount() - 1);
		// The same at the end: the last visible position must be the adapter's last, with its
		// bottom inside the bottom padding, so a partly hidden last row blocks the pull.
		return last == null || refreshableView.getLastVisiblePosition() == refreshableView.getCount() - 1
				&& last.getBottom() <= refreshableView.getHeight() - refreshableView.getPaddingBottom();
	}
}
