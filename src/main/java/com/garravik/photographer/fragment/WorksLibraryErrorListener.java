/*
 * On a failed works-library request, closes the loading dialog, which must already exist, and
 * stops the grid's refresh animation when the grid is set; no data is parsed.
 */
package com.garravik.photographer.fragment;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class WorksLibraryErrorListener implements ErrorListener {

    final WorksLibraryFragment fragment;

    WorksLibraryErrorListener(WorksLibraryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.loadingDialog.dismiss();
        if (fragment.pullToRefreshGridView != null) {
            fragment.pullToRefreshGridView.onRefreshComplete();
        }
    }
}
