/*
 * When the reserve request fails, this closes the loading dialog and re-enables ReserveActivity's
 * confirm button so the order can be submitted again; the error is ignored.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response.ErrorListener;
import com.android.volley.VolleyError;

/** addOrder 失败：关闭加载框，恢复按钮 */
class ReserveErrorListener implements ErrorListener {
	final ReserveActivity activity;

	ReserveErrorListener(ReserveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onErrorResponse(VolleyError error) {
		activity.loadingDialog.dismiss();
		activity.confirmButton.setEnabled(true);
	}
}
