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
        // The loading indicator belongs to the PhotographerDetailActivity holding this fragment and
        // is closed through it, before parsing.
        if (fragment.getActivity() instanceof PhotographerDetailActivity) {
            ((PhotographerDetailActivity) fragment.getActivity()).dismissLoading();
        }
        LogUtils.d("pb", "response : " + response);
        fragment.parseWorks(response);
    }

}
