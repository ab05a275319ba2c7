package com.garravik.photographer.activity;

import com.android.volley.Response;

class WriteAddressThirdListener implements Response.Listener<String> {
    final WriteAddressActivity activity;

    WriteAddressThirdListener(WriteAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final String response) {
        // Delete reply; WriteAddressSuccessListener handles add, and WriteAddressSecondListener
        // handles edit.
        activity.handleDeleteResult(response);
    }
}
