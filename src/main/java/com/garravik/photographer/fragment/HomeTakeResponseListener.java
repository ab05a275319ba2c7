/*
 * Volley success callback that passes the raw address-list response straight to
 * HomeTakeFragment.parseAddressList, with no logging or UI reset.
 */
package com.garravik.photographer.fragment;

import com.android.volley.Response.Listener;

class HomeTakeResponseListener implements Listener<String> {
    
    final HomeTakeFragment fragment;
    
    HomeTakeResponseListener(HomeTakeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        fragment.parseAddressList(response);
    }

}
