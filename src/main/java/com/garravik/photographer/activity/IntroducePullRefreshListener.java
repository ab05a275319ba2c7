/*
 * Drives the introduce screen's pull-to-refresh scroll view. Both directions first update the
 * view's state through RefreshViewUilts, and only pulling up asks appraisalFragment to load more
 * before closing the indicator.
 */
package com.garravik.photographer.activity;

import com.garravik.photographer.utils.RefreshViewUilts;
import com.garravik.photographer.view.refresh.OnRefreshListener;
import com.garravik.photographer.view.refresh.PullToRefreshBase;

class IntroducePullRefreshListener implements OnRefreshListener {
	final PhotographerIntroduceActivity activity;

	IntroducePullRefreshListener(PhotographerIntroduceActivity piActivity) {
		super();
		this.activity = piActivity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// Pulling down only updates the view state; no data is reloaded.
		RefreshViewUilts.setState(refreshView);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		RefreshViewUilts.setState(refreshView);
		// refresh is not awaited, so the refresh indicator closes as soon as the load is started.
		activity.appraisalFragment.refresh("up");
		activity.scrollView.onRefreshComplete();
	}

}
