/*
 * Volley success callback forwarding the raw response to the static
 * OutSideFragment.handleResponse, which receives the fragment explicitly as its first argument.
 */
package com.garravik.photographer.fragment;

import com.android.volley.Response.Listener;

class OutSideFragmentResponseListener implements Listener<String> {

    final OutSideFragment fragment;

    OutSideFragmentResponseListener(OutSideFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        OutSideFragment.handleResponse(fragment, response);
    }
}
