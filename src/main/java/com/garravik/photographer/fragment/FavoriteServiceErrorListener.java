/*
 * On a failed favorite-service request, only stops the grid's refresh animation; the null check
 * skips even that when the fragment has no grid view.
 */
package com.garravik.photographer.fragment;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class FavoriteServiceErrorListener implements ErrorListener {
    
    final FavoriteServiceFragment fragment;
    
    FavoriteServiceErrorListener(FavoriteServiceFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (fragment.refreshGridView != null) {
            fragment.refreshGridView.onRefreshComplete();
        }
    }
}
