/*
 * On a failed community request, closes the fragment's loading dialog, which must already exist,
 * then ends the pull-to-refresh animation if the list view is set.
 */
package com.garravik.photographer.fragment;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

/***
 * 社区的请求listener
 * 
 */
class CommunityErrorListener implements ErrorListener {
    
    final CommunityFragment fragment;
    
    CommunityErrorListener(CommunityFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.loadingDialog.dismiss();
        if (fragment.refreshListView != null) {
            fragment.refreshListView.onRefreshComplete();
        }
    }
}
