/*
 * Volley failure callback tied to an AppraisalFragment; its body is empty, so a failed request
 * leaves the fragment as it was.
 */
package com.garravik.photographer.fragment;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class AppraisalErrorListener implements ErrorListener {
    
    final AppraisalFragment fragment;
    
    AppraisalErrorListener(AppraisalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        
    }
}
