/*
 * Volley success callback for an AppraisalFragment's pull-up request: it logs the raw body through
 * LogUtils.d, then passes it to parseResponse with AppraisalFragment.PullMode.UP.
 */
package com.garravik.photographer.fragment;

import com.android.volley.Response.Listener;
import com.garravik.photographer.utils.LogUtils;

class AppraisalUpListener implements Listener<String> {
    
    final AppraisalFragment fragment;
    
    AppraisalUpListener(AppraisalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        LogUtils.d("pb", " response : " + response);
        fragment.parseResponse(response, AppraisalFragment.PullMode.UP);
    }
}
