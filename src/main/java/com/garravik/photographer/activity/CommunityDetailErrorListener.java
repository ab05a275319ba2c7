/*
 * On a failed Volley request for CommunityDetailActivity, closes the loading dialog and stops the
 * pull-to-refresh indicator.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response;
import com.android.volley.VolleyError;

class CommunityDetailErrorListener implements Response.ErrorListener {
	final CommunityDetailActivity activity;
	
	CommunityDetailErrorListener(CommunityDetailActivity activity) {
		this.activity = activity;
		
	}
	@Override
	public void onErrorResponse(VolleyError error)
    {
        activity.loadingDialog.dismiss();
        // The null check lets this run even before refreshListView has been assigned.
        if(activity.refreshListView != null)
            activity.refreshListView.onRefreshComplete();
    }

	
}
