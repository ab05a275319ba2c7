/*
 * Success counterpart of ReserveErrorListener. It restores the dialog and the button in the same
 * way, then passes the reply on for parsing.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response.Listener;

/** addOrder 的应答：关闭加载框，恢复按钮，交给 handleOrderResponse */
class ReserveResponseListener implements Listener<String> {
	final ReserveActivity activity;

	ReserveResponseListener(ReserveActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		activity.loadingDialog.dismiss();
		activity.confirmButton.setEnabled(true);
		activity.handleOrderResponse(response);
	}
}
