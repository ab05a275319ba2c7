/*
 * Volley success callback for CommunityFragment's load-more request. It logs the reply, ends the
 * pull-to-refresh if the list view exists, and passes the reply to parseResponse in UP mode, the
 * counterpart of the DOWN mode used by CommunityRefreshListener.
 */
package com.garravik.photographer.fragment;

import com.android.volley.Response.Listener;
import com.garravik.photographer.utils.LogUtils;

/**
 * 上拉加载的请求返回
 */
class CommunityLoadMoreListener implements Listener<String> {
    
    final CommunityFragment fragment;
    
    CommunityLoadMoreListener(CommunityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        LogUtils.d("pb", "response : " + response);
        // Unlike the refresh listener, this one does not close the loading dialog; it only ends the
        // refresh header.
        if (fragment.refreshListView != null) {
            fragment.refreshListView.onRefreshComplete();
        }
        fragment.parseResponse(response, WorksLibraryFragment.PullMode.UP);
    }

}
