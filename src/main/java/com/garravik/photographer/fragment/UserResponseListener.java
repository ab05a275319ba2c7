/*
 * On a successful profile request, logs the body through LogUtils.d, closes the loading dialog,
 * then hands the text to the fragment's parseProfile.
 */
package com.garravik.photographer.fragment;

import com.android.volley.Response.Listener;
import com.garravik.photographer.utils.LogUtils;

class UserResponseListener implements Listener<String> {
    
    final UserFragment fragment;
    
    UserResponseListener(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        LogUtils.d("pb", "response : " + response);
        fragment.loadingDialog.dismiss();
        fragment.parseProfile(response);
    }
    
}
