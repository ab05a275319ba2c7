/*
 * On a failed works request, closes the loading indicator owned by the host activity, but only
 * when that host is a PhotographerDetailActivity.
 */
package com.garravik.photographer.fragment;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;
import com.garravik.photographer.activity.PhotographerDetailActivity;

class WorksFragmentErrorListener implements ErrorListener {
    
    final WorksFragment fragment;
    
    WorksFragmentErrorListener(WorksFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // instanceof is also false when getActivity returns null, so a detached fragment skips the
        // cast.
        if (fragment.getActivity() instanceof PhotographerDetailActivity) {
            ((PhotographerDetailActivity) fragment.getActivity()).dismissLoading();
        }
    }
}
