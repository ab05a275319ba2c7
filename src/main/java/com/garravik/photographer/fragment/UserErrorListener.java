/*
 * On a failed profile request, only closes the UserFragment's loading dialog, which must already
 * exist; the profile is not parsed.
 */
package com.garravik.photographer.fragment;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

class UserErrorListener implements ErrorListener {
    
    final UserFragment fragment;
    
    UserErrorListener(UserFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.loadingDialog.dismiss();
    }
    
}
