/*
 * Reacts to a failed Volley request for SelectSeriesActivity by closing its loading dialog, so the
 * screen does not stay blocked. No message is shown.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Service detail load task response error listener.
 */
class SelectSeriesErrorListener implements Response.ErrorListener {
    final SelectSeriesActivity activity;

    SelectSeriesErrorListener(SelectSeriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.loadingDialog.dismiss();
    }
}
