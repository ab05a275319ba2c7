/*
 * Handles a successful pull-down (refresh) comments response for CommunityDetailActivity. It
 * closes the loading dialog and ends the list's refresh state if the list exists. Then it lets the
 * activity parse the body in DOWN mode.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response;
import com.garravik.photographer.fragment.WorksLibraryFragment;
import com.garravik.photographer.utils.LogUtils;

class CommunityDetailPullDownListener implements Response.Listener<String> {
    final CommunityDetailActivity activity;

    CommunityDetailPullDownListener(CommunityDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        LogUtils.d("pb", "response : " + response);
        activity.loadingDialog.dismiss();
        if (activity.refreshListView != null) {
            activity.refreshListView.onRefreshComplete();
        }
        activity.handleCommentsResponse(response, WorksLibraryFragment.PullMode.DOWN);
    }
}
