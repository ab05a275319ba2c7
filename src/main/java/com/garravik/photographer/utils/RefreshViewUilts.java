/*
 * Configures pull-to-refresh widgets. setRefresh sets the labels shown while pulling, after
 * release and during loading, for both proxies. setState ends a refresh at once when no network is
 * available.
 */
package com.garravik.photographer.utils;

import com.garravik.photographer.view.refresh.PullToRefreshAdapterViewBase;
import com.garravik.photographer.view.refresh.PullToRefreshBase;
import com.garravik.photographer.view.refresh.LoadingLayoutProxy;

public class RefreshViewUilts {
	public static void setRefresh(PullToRefreshAdapterViewBase<?> refresh) {
		// The first proxy gets pull-down refresh labels, and the second gets pull-up load-more
		// labels.
		LoadingLayoutProxy layoutProxy = refresh.getLoadingLayoutProxy(true,
				false);
		layoutProxy.setPullLabel("下拉刷新");
		layoutProxy.setReleaseLabel("刷新数据");
		layoutProxy.setRefreshingLabel("正在刷新");

		LoadingLayoutProxy layoutProxy2 = refresh.getLoadingLayoutProxy(false,
				true);
		layoutProxy2.setPullLabel("上拉加载");
		layoutProxy2.setReleaseLabel("加载更多");
		layoutProxy2.setRefreshingLabel("正在加载");
	}

	public static void setState(final PullToRefreshBase<?> base) {
		boolean available = Utils.isNetworkAvailable(base.getContext());
		if (!available) {
			// View.post runs onRefreshComplete later on the UI thread, after the current call
			// returns.
			base.post(new Runnable() {
				@Override
				public void run() {
					base.onRefreshComplete();
				}
			});
		}
	}
}
