/*
 * Callback for a release past the trigger, one method per direction, each given the pull view so
 * it can call onRefreshComplete when done.
 */
package com.garravik.photographer.view.refresh;

import android.view.View;

public interface OnRefreshListener<V extends View> {
	void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

	void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
}
