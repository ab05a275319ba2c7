/*
 * Volley success callback for CommunityFragment's refresh request. It logs the reply, dismisses
 * the loading dialog, ends the pull-to-refresh if the list view exists and parses the reply in
 * DOWN mode.
 */
package com.garravik.photographer.fragment;

import com.android.volley.Response.Listener;
import com.garravik.photographer.utils.LogUtils;

/**
 * 下拉刷新的请求返回
 */
class CommunityRefreshListener implements Listener<String> {
    
    final CommunityFragment fragment;
    
    CommunityRefreshListener(CommunityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        LogUtils.d("pb", "response : " + response);
        fragment.loadingDialog.dismiss();
        // A null list view skips only the end of the refresh; parsing still runs.
        if (fragment.refreshListView != null) {
            fragment.refreshListView.onRefreshComplete();
        }
        // The mode comes from WorksLibraryFragment.PullMode, so parseResponse takes that enum, not
        // the package-level PullMode.
        fragment.parseResponse(response, WorksLibraryFragment.PullMode.DOWN);
    }

}
