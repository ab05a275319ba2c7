package com.garravik.photographer.activity;

import com.android.volley.Response;

class WriteAddressSecondListener implements Response.Listener<String> {
    final WriteAddressActivity activity;

    WriteAddressSecondListener(WriteAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final String response) {
        // Edit reply; WriteAddressSuccessListener handles add, and WriteAddressThirdListener
        // handles delete.
        activity.handleEditResult(response);
    }
}
