/*
 * Volley failure callback tied to a StudioFragment; its body is empty, so a failed studio request
 * leaves the fragment as it was.
 */
package com.garravik.photographer.fragment;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class StudioErrorListener implements ErrorListener {
    
    final StudioFragment fragment;
    
    StudioErrorListener(StudioFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        
    }
    
}
