/*
 * Pull-down success handler for the works library grid: logs the body, closes the loading dialog,
 * ends the grid's refresh animation if present, then parses in DOWN mode.
 */
package com.garravik.photographer.fragment;

import com.android.volley.Response.Listener;
import com.garravik.photographer.utils.LogUtils;

class WorksLibraryDownListener implements Listener<String> {

    final WorksLibraryFragment fragment;

    WorksLibraryDownListener(WorksLibraryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        LogUtils.d("pb", "response : " + response);
        fragment.loadingDialog.dismiss();
        if (fragment.pullToRefreshGridView != null) {
            fragment.pullToRefreshGridView.onRefreshComplete();
        }
        fragment.parseWorks(response, WorksLibraryFragment.PullMode.DOWN);
    }

}
