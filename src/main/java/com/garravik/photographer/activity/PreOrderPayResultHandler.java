/*
 * Main-thread handler that turns an Alipay result message into a notice and a move to the next
 * screen. Only messages with what set to 1 are handled, and their object is the raw result string
 * parsed by PayResult. Status 9000 closes the screen and opens OrderPayDetailsActivity, and 8000
 * only shows a notice. Any other status shows a failure notice and moves to the details screen
 * when an order id is known. The order id is read from the static PreOrderActivity.orderId, so it
 * must be set before the result arrives.
 */
package com.garravik.photographer.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.garravik.photographer.SuperActivity;
import com.garravik.photographer.pay.alipay.PayResult;

import java.lang.ref.WeakReference;

/**
 * Holds the activity weakly so pending messages do not keep it alive. If it has been collected,
 * the result is dropped.
 */
class PreOrderPayResultHandler extends Handler {
	WeakReference<SuperActivity> activityRef;

	PreOrderPayResultHandler(SuperActivity preOrderActivity) {
		activityRef = new WeakReference<SuperActivity>(preOrderActivity);
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1: {
			SuperActivity activity = activityRef.get();
			if (activity != null) {
				PayResult payResult = new PayResult((String) msg.obj);
				String resultInfo = payResult.getResult();
				String resultStatus = payResult.getResultStatus();
				// 判断resultStatus 为"9000"则代表支付成功
				if (TextUtils.equals(resultStatus, "9000")) {
					// finish only schedules the close, so the toast and the next activity still
					// start from here.
					activity.finish();
					activity.showToast("支付成功");
					// orderId is null or -1 when there is no order to show, and the details screen
					// is skipped.
					if (PreOrderActivity.orderId != null && PreOrderActivity.orderId != -1) {
						Intent detailIntent = new Intent(activity,
								OrderPayDetailsActivity.class);
						detailIntent.putExtra("select_key", PreOrderActivity.orderId);
						activity.startActivity(detailIntent);
					}
				} else {
					// "8000"代表支付结果确认中
					if (TextUtils.equals(resultStatus, "8000")) {
						// The activity stays open here, because the payment is not yet settled.
						activity.showToast("支付结果确认中");
					} else {
						// 其他值判断为支付失败
						activity.showToast("支付失败");
						// On failure the activity stays open unless there is an order whose
						// details can be shown.
						if (PreOrderActivity.orderId != null && PreOrderActivity.orderId != -1) {
							Intent detailIntent = new Intent(activity,
									OrderPayDetailsActivity.class);
							detailIntent.putExtra("select_key",
									PreOrderActivity.orderId);
							activity.startActivity(detailIntent);
							// Here the details screen starts before finish, the reverse of the
							// success branch; both reach the same end because finish only
							// schedules the close.
							activity.finish();
						}
					}
				}
			}
			break;
		}
		default:
			break;
		}
	};
}
