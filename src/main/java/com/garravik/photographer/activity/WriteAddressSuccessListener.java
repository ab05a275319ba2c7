package com.garravik.photographer.activity;

import com.android.volley.Response;

class WriteAddressSuccessListener implements Response.Listener<String> {
    final WriteAddressActivity activity;

    WriteAddressSuccessListener(WriteAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final String response) {
        // Add-address reply; edit and delete use the Second and Third listeners.
        activity.handleAddResult(response);
    }
}
