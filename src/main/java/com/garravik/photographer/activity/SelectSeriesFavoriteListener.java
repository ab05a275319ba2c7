/*
 * Volley success callback for one of SelectSeriesActivity's two favorite requests. It sends the
 * reply through the static deliverFavoriteResponse with code 0 and does no work of its own.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response;

/**
 * Favorite service/store response success listener.
 */
class SelectSeriesFavoriteListener implements Response.Listener<String> {
    final SelectSeriesActivity activity;

    SelectSeriesFavoriteListener(SelectSeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // Passes 0 so handleFavoriteResponse knows which favorite response arrived.
        SelectSeriesActivity.deliverFavoriteResponse(activity, 0, response);
    }
}
