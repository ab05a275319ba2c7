/*
 * Pull view around a ListView built from this view's layout attributes; the only change from its
 * base is where the header goes.
 */
package com.garravik.photographer.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * The header sits inside the list as its first row, so click positions run one ahead of the
 * adapter's.
 */
public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		return new ListView(context, attrs);
	}

	@Override
	void addHeader(View header) {
		// Added as a list header that is not selectable and carries no data; its height still
		// follows the pull because LoadingLayout sizes its label.
		refreshableView.addHeaderView(header, null, false);
	}
}
