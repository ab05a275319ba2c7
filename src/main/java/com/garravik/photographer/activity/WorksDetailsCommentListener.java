/*
 * Success callback for WorksDetailsActivity's comment-publish request. It logs the body, closes
 * the loading dialog and passes the response to handlePublishResult.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response;
import com.garravik.photographer.utils.LogUtils;

/**
 * Comment works response success listener.
 */
class WorksDetailsCommentListener implements Response.Listener<String> {
    final WorksDetailsActivity activity;

    WorksDetailsCommentListener(WorksDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(final String response) {
        LogUtils.d("pb", "response : " + response);
        activity.loadingDialog.dismiss();
        activity.handlePublishResult(response);
    }
}
