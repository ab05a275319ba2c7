/*
 * Pull-down success handler for favorite services shown in a grid: ends the grid's refresh
 * animation when the grid exists, then parses the body in DOWN mode.
 */
package com.garravik.photographer.fragment;

import com.android.volley.Response.Listener;
import com.garravik.photographer.utils.LogUtils;

/**
 * 下拉加载
 */
class FavoriteServiceDownListener implements Listener<String> {
    
    final FavoriteServiceFragment fragment;
    
    FavoriteServiceDownListener(FavoriteServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        LogUtils.d("pb", "response : " + response);
        // Only the grid is reset here; no loading dialog is touched, unlike the photographer
        // listeners.
        if (fragment.refreshGridView != null) {
            fragment.refreshGridView.onRefreshComplete();
        }
        fragment.parseResponse(response, WorksLibraryFragment.PullMode.DOWN);
    }

}
