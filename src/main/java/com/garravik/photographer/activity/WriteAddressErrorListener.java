package com.garravik.photographer.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.garravik.photographer.R;

class WriteAddressErrorListener implements Response.ErrorListener {
    final WriteAddressActivity activity;

    WriteAddressErrorListener(WriteAddressActivity activity) {
        this.activity = activity;
    }

    /**
     * A failed add, edit or delete tells the user; the form stays open.
     */
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        activity.showToast(R.string.net_error);
    }
}
