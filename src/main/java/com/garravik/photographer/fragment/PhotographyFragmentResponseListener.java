/*
 * Volley success callback that routes the raw response to the static
 * PhotographyFragment.handleResponse, passing the owning fragment as its first argument.
 */
package com.garravik.photographer.fragment;

import com.android.volley.Response.Listener;

class PhotographyFragmentResponseListener implements Listener<String> {

    final PhotographyFragment fragment;

    PhotographyFragmentResponseListener(PhotographyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        PhotographyFragment.handleResponse(fragment, response);
    }

}
