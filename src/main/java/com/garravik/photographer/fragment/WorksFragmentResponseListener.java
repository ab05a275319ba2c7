package com.garravik.photographer.fragment;

import com.android.volley.Response.Listener;
import com.garravik.photographer.activity.PhotographerDetailActivity;
import com.garravik.photographer.utils.LogUtils;

class WorksFragmentResponseListener implements Listener<String> {
    
    final WorksFragment fragment;
    
    WorksFragmentResponseListener(WorksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(String response) {
        // The loading indicator belongs to PhotographerDetailActivity and is closed through a
        // static call, before parsing.
        PhotographerDetailActivity.dismissLoading();
        LogUtils.d("pb", "response : " + response);
        fragment.parseWorks(response);
    }

}
