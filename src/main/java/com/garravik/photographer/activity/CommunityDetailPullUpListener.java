/*
 * Handles a successful pull-up comments response. It ends the list's refresh state if the list
 * exists, then passes the body to the activity in UP mode. Unlike the pull-down listener, it
 * leaves loadingDialog untouched.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response;
import com.garravik.photographer.fragment.WorksLibraryFragment;
import com.garravik.photographer.utils.LogUtils;

class CommunityDetailPullUpListener implements Response.Listener<String> {
    final CommunityDetailActivity activity;

    CommunityDetailPullUpListener(CommunityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        LogUtils.d("pb", "response : " + response);
        if (activity.refreshListView != null) {
            activity.refreshListView.onRefreshComplete();
        }
        activity.handleCommentsResponse(response, WorksLibraryFragment.PullMode.UP);
    }
}
