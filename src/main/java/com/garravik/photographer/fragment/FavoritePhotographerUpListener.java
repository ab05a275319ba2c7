/*
 * Pull-up counterpart of the down listener for favorite photographers: logs the body, closes the
 * dialog, ends the refresh animation, then parses the page.
 */
package com.garravik.photographer.fragment;

import com.android.volley.Response.Listener;
import com.garravik.photographer.utils.LogUtils;

class FavoritePhotographerUpListener implements Listener<String> {
    
    final FavoritePhotographerFragment fragment;
    
    FavoritePhotographerUpListener(FavoritePhotographerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        LogUtils.d("pb", "response : " + response);
        fragment.loadingDialog.dismiss();
        if (fragment.refreshListView != null) {
            fragment.refreshListView.onRefreshComplete();
        }
        // The mode is WorksLibraryFragment's nested PullMode, not this package's PullMode.
        fragment.parseResponse(response, WorksLibraryFragment.PullMode.UP);
    }

}
