/*
 * Pull-up success handler for the photographer list: logs the body, ends the refresh animation if
 * the list exists, then parses in UP mode.
 */
package com.garravik.photographer.fragment;

import com.android.volley.Response.Listener;
import com.garravik.photographer.utils.LogUtils;

class SelectPhotographerUpListener implements Listener<String> {
    
    final SelectPhotographerFragment fragment;
    
    SelectPhotographerUpListener(SelectPhotographerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        LogUtils.d("pb", "response : " + response);
        // Unlike the down listener, this path leaves loadingDialog as it is.
        if (fragment.listView != null) {
            fragment.listView.onRefreshComplete();
        }
        SelectPhotographerFragment.handleResponse(fragment, response, PullMode.UP);
    }
}
