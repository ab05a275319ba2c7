/*
 * Volley success callback that forwards the add-address reply unchanged to
 * WriteAddressActivity.handleAddResult. It does no logging or dialog work of its own.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response;

class WriteAddressAddListener implements Response.Listener<String> {
    final WriteAddressActivity activity;

    WriteAddressAddListener(WriteAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final String response) {
        // Add-address reply; edit and delete use the Edit and Delete listeners.
        activity.handleAddResult(response);
    }
}
