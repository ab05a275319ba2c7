/*
 * On a failed photographer-list request, closes the loading dialog, which must already exist, and
 * ends the list's refresh animation when the list is set; nothing is parsed.
 */
package com.garravik.photographer.fragment;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

/**
 * 拍摄人员列表请求监听
 * 
 */
class SelectPhotographerErrorListener implements ErrorListener {
    
    final SelectPhotographerFragment fragment;
    
    SelectPhotographerErrorListener(SelectPhotographerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        fragment.loadingDialog.dismiss();
        if (fragment.listView != null) {
            fragment.listView.onRefreshComplete();
        }
    }
}
