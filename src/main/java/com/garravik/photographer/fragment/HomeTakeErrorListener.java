/*
 * Volley failure callback tied to a HomeTakeFragment; its body is empty, so a failed address
 * request changes nothing here.
 */
package com.garravik.photographer.fragment;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class HomeTakeErrorListener implements ErrorListener {
    
    final HomeTakeFragment fragment;
    
    HomeTakeErrorListener(HomeTakeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
