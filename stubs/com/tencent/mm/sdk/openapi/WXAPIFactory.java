// Stand-in for the WeChat SDK: records and logs what the app sends (SENT); no real WeChat. A PayReq is answered as
// WeChat does, by starting the app's wxapi.WXPayEntryActivity with the result: never paid (cancelled by the user).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.tencent.mm.sdk.constants.ConstantsAPI;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelpay.PayReq;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WXAPIFactory {
	/** Every request sent, in order; tests read and clear it. */
	public static final List<Object> SENT = Collections.synchronizedList(new ArrayList<Object>());
	private static final String TYPE = "wx_resp_type", ERR_CODE = "wx_resp_err_code";

	public static IWXAPI createWXAPI(final Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			public boolean registerApp(String id) {
				// Registers nothing; the SDK registers the app id with WeChat.
				return true;
			}

			public boolean isWXAppInstalled() {
				// Always true here; the SDK checks whether WeChat is installed.
				return true;
			}

			public boolean sendReq(Object req) {
				SENT.add(req);
				if (req instanceof PayReq) {
					Log.i("WeChatStandIn", "pay " + ((PayReq) req).prepayId + " -> cancelled, no WeChat here");
					context.startActivity(new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
							.putExtra(TYPE, ConstantsAPI.COMMAND_PAY_BY_WX).putExtra(ERR_CODE, -2));
				} else {
					Log.i("WeChatStandIn", "sent " + req.getClass().getSimpleName() + "; no WeChat here, nothing is shared");
				}
				return true;
			}

			public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
				if (!intent.hasExtra(TYPE)) {
					return false;
				}
				handler.onResp(new BaseResp(intent.getIntExtra(TYPE, 0), intent.getIntExtra(ERR_CODE, -1)));
				return true;
			}
		};
	}
}
