/*
 * Passes the edit reply unchanged to WriteAddressActivity.handleEditResult. There is no logging or
 * dialog handling here, so all parsing and screen updates happen in that method.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response;

class WriteAddressEditListener implements Response.Listener<String> {
    final WriteAddressActivity activity;

    WriteAddressEditListener(WriteAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final String response) {
        // Edit reply; WriteAddressAddListener handles add, and WriteAddressDeleteListener
        // handles delete.
        activity.handleEditResult(response);
    }
}
