/*
 * Success counterpart of OrderErrorListener for ConfirmOrderActivity. Both restore the dialog and
 * the button in the same way, and only this one passes the reply on.
 */
package com.garravik.photographer.activity;

import com.android.volley.Response.Listener;

/** orderToPay 的应答：关闭加载框，恢复按钮，交给 handlePrepayResponse */
class OrderResponseListener implements Listener<String> {
	final ConfirmOrderActivity activity;

	OrderResponseListener(ConfirmOrderActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onResponse(String response) {
		activity.loadingDialog.dismiss();
		activity.confirmButton.setEnabled(true);
		activity.handlePrepayResponse(response);
	}
}
