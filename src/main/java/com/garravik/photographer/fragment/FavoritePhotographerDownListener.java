/*
 * Handles a successful pull-down load of favorite photographers: logs the body, closes the loading
 * dialog, ends the refresh animation, then parses with WorksLibraryFragment's nested DOWN mode.
 */
package com.garravik.photographer.fragment;

import com.android.volley.Response.Listener;
import com.garravik.photographer.utils.LogUtils;

class FavoritePhotographerDownListener implements Listener<String> {
    
    final FavoritePhotographerFragment fragment;
    
    FavoritePhotographerDownListener(FavoritePhotographerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        LogUtils.d("pb", "response : " + response);
        // UI state is reset before parsing, so the dialog is already closed even if parseResponse
        // throws.
        fragment.loadingDialog.dismiss();
        if (fragment.refreshListView != null) {
            fragment.refreshListView.onRefreshComplete();
        }
        fragment.parseResponse(response, WorksLibraryFragment.PullMode.DOWN);
    }

}
