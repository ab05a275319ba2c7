/*
 * Success callback for SexPackerActivity's Volley request. It passes the raw response string
 * straight to parseAvailableTimes.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response;

/**
 * Available date times load response success listener.
 */
class SexPackerResponseListener implements Response.Listener<String> {
    final SexPackerActivity activity;

    SexPackerResponseListener(SexPackerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        activity.parseAvailableTimes(response);
    }
}
