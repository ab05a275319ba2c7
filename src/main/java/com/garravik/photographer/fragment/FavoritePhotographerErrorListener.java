/*
 * On a failed favorite-photographer request, closes the loading dialog, which must already exist,
 * and stops the list's refresh animation when the list is set; nothing is parsed.
 */
package com.garravik.photographer.fragment;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class FavoritePhotographerErrorListener implements ErrorListener {
    
    final FavoritePhotographerFragment fragment;
    
    FavoritePhotographerErrorListener(FavoritePhotographerFragment fragment) {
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
