/*
 * Failure callback for a WorksDetailsActivity Volley request. It only dismisses the loading
 * dialog, with no retry or message.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Production list response error listener.
 */
class WorksDetailsErrorListener implements Response.ErrorListener {
    final WorksDetailsActivity activity;

    WorksDetailsErrorListener(WorksDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.loadingDialog.dismiss();
    }
}
