/*
 * Passes the delete reply unchanged to WriteAddressActivity.handleDeleteResult. There is no
 * logging or dialog handling here, so all parsing and screen updates happen in that method.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response;

class WriteAddressDeleteListener implements Response.Listener<String> {
    final WriteAddressActivity activity;

    WriteAddressDeleteListener(WriteAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final String response) {
        // Delete reply; WriteAddressAddListener handles add, and WriteAddressEditListener
        // handles edit.
        activity.handleDeleteResult(response);
    }
}
