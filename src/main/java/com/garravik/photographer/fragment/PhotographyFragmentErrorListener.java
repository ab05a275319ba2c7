/*
 * Volley failure callback that passes the error's toString text, its class name plus message, to
 * the fragment's showError.
 */
package com.garravik.photographer.fragment;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class PhotographyFragmentErrorListener implements ErrorListener {

    final PhotographyFragment fragment;

    PhotographyFragmentErrorListener(PhotographyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.showError(error.toString());
    }
}
