package com.garravik.photographer.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class WriteAddressErrorListener implements Response.ErrorListener {
    final WriteAddressActivity activity;

    WriteAddressErrorListener(WriteAddressActivity activity) {
        this.activity = activity;
    }

    /**
     * Errors are ignored; no state or view changes follow.
     */
    @Override
    public void onErrorResponse(VolleyError volleyError) {

    }
}
