/*
 * Success callback for WorksDetailsActivity's production-list request. It logs the body, dismisses
 * the loading dialog and hands the response to handleProductionList.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response;
import com.garravik.photographer.utils.LogUtils;

class WorksDetailsResponseListener implements Response.Listener<String> {
    final WorksDetailsActivity activity;

    WorksDetailsResponseListener(WorksDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final String response) {
        LogUtils.d("pb", "response : " + response);
        activity.loadingDialog.dismiss();
        activity.handleProductionList(response);
    }
}
