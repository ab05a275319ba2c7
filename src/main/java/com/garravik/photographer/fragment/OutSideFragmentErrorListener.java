/*
 * Volley failure callback bound to an OutSideFragment; the handler body is empty, so request
 * errors produce no change in that fragment.
 */
package com.garravik.photographer.fragment;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class OutSideFragmentErrorListener implements ErrorListener {

    final OutSideFragment fragment;

    OutSideFragmentErrorListener(OutSideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
