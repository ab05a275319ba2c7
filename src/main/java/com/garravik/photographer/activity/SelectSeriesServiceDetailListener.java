/*
 * Volley success callback for SelectSeriesActivity's service detail request; it closes the loading
 * dialog and passes the raw reply to parseServiceDetail.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response;

/**
 * Service detail load task response success listener.
 */
class SelectSeriesServiceDetailListener implements Response.Listener<String> {
    final SelectSeriesActivity activity;

    SelectSeriesServiceDetailListener(SelectSeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        // Dismissed before parsing, so the dialog closes even if parsing throws.
        activity.loadingDialog.dismiss();
        activity.parseServiceDetail(response);
    }
}
