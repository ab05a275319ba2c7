/*
 * Volley success callback for SelectSeriesActivity's second favorite request. It shares
 * deliverFavoriteResponse with SelectSeriesFavoriteListener and differs only in the code it
 * passes.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response;

/**
 * Favorite service/store response success listener.
 */
class SelectSeriesUnfavoriteListener implements Response.Listener<String> {
    final SelectSeriesActivity activity;

    SelectSeriesUnfavoriteListener(SelectSeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // Passes 1; SelectSeriesFavoriteListener passes 0 for the other favorite response.
        SelectSeriesActivity.deliverFavoriteResponse(activity, 1, response);
    }
}
