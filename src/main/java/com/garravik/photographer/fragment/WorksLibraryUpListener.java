/*
 * Pull-up success handler for the works library grid: closes the dialog before logging, ends the
 * refresh animation if the grid exists, then parses with WorksLibraryFragment.PullMode.UP.
 */
package com.garravik.photographer.fragment;

import com.android.volley.Response.Listener;
import com.garravik.photographer.utils.LogUtils;

class WorksLibraryUpListener implements Listener<String> {

    final WorksLibraryFragment fragment;

    WorksLibraryUpListener(WorksLibraryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        fragment.loadingDialog.dismiss();
        LogUtils.d("pb", "response : " + response);
        if (fragment.pullToRefreshGridView != null) {
            fragment.pullToRefreshGridView.onRefreshComplete();
        }
        fragment.parseWorks(response, WorksLibraryFragment.PullMode.UP);
    }

}
