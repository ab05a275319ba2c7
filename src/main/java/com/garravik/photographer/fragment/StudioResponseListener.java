/*
 * Volley success callback handing the raw response straight to StudioFragment.parseStudios, with
 * no logging or dialog handling.
 */
package com.garravik.photographer.fragment;

import com.android.volley.Response.Listener;

class StudioResponseListener implements Listener<String> {
    
    final StudioFragment fragment;
    
    StudioResponseListener(StudioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        fragment.parseStudios(response);
    }
    
}
