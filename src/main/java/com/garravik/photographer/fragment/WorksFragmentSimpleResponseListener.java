/*
 * Success callback for works requests that logs the body and passes it to parseWorks without
 * closing any loading indicator on the host activity.
 */
package com.garravik.photographer.fragment;

import com.android.volley.Response.Listener;
import com.garravik.photographer.utils.LogUtils;

class WorksFragmentSimpleResponseListener implements Listener<String> {
    
    final WorksFragment fragment;
    
    WorksFragmentSimpleResponseListener(WorksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        LogUtils.d("pb", "response : " + response);
        fragment.parseWorks(response);
    }
    
}
