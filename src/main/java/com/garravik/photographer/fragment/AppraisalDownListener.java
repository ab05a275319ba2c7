/*
 * Volley success callback for an AppraisalFragment's pull-down request: it logs the raw body
 * through LogUtils.d, then hands it to parseResponse with AppraisalFragment.PullMode.DOWN.
 */
package com.garravik.photographer.fragment;

import com.android.volley.Response.Listener;
import com.garravik.photographer.utils.LogUtils;

class AppraisalDownListener implements Listener<String> {
    
    final AppraisalFragment fragment;
    
    AppraisalDownListener(AppraisalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        LogUtils.d("pb", "response : " + response);
        fragment.parseResponse(response, AppraisalFragment.PullMode.DOWN);
    }
    
}
