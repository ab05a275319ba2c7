/*
 * Pull-up success handler for the favorite-service grid: logs the body, ends the refresh animation
 * if the grid is set, then parses the page.
 */
package com.garravik.photographer.fragment;

import com.android.volley.Response.Listener;
import com.garravik.photographer.utils.LogUtils;

/**
 * 上拉加载的监听
 * 
 */
class FavoriteServiceUpListener implements Listener<String> {
    
    final FavoriteServiceFragment fragment;
    
    FavoriteServiceUpListener(FavoriteServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        LogUtils.d("pb", "response : " + response);
        if (fragment.refreshGridView != null) {
            fragment.refreshGridView.onRefreshComplete();
        }
        // UP here is WorksLibraryFragment's nested PullMode.
        fragment.parseResponse(response, WorksLibraryFragment.PullMode.UP);
    }
}
