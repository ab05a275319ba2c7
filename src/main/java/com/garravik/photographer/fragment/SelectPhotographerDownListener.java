/*
 * Pull-down success handler for the photographer selection list: logs the body, closes the loading
 * dialog, ends the refresh animation, then parses through the static handleResponse.
 */
package com.garravik.photographer.fragment;

import com.android.volley.Response.Listener;
import com.garravik.photographer.utils.LogUtils;

class SelectPhotographerDownListener implements Listener<String> {

    final SelectPhotographerFragment fragment;

    SelectPhotographerDownListener(SelectPhotographerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        LogUtils.d("pb", "response : " + response);
        fragment.loadingDialog.dismiss();
        if (fragment.listView != null) {
            fragment.listView.onRefreshComplete();
        }
        // This uses the package-level PullMode, not a nested one.
        SelectPhotographerFragment.handleResponse(fragment, response, PullMode.DOWN);

    }

}
