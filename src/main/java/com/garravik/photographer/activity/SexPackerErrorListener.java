/*
 * Error callback for SexPackerActivity's Volley request. It holds the activity, but its body takes
 * no action on failure.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Available date times load response error listener.
 */
class SexPackerErrorListener implements Response.ErrorListener {
    final SexPackerActivity activity;

    SexPackerErrorListener(SexPackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {

    }
}
