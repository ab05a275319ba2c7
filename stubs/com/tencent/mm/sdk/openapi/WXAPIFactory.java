// Stand-in for the WeChat SDK: records and logs what the app sends (SENT); no real WeChat, and a PayReq is never paid.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WXAPIFactory {
	/** Every request sent, in order; tests read and clear it. */
	public static final List<Object> SENT = Collections.synchronizedList(new ArrayList<Object>());

	public static IWXAPI createWXAPI(Context context, String appId, boolean checkSignature) {
		return new IWXAPI() {
			public boolean registerApp(String id) {
				return true;
			}

			public boolean isWXAppInstalled() {
				return true;
			}

			public boolean sendReq(Object req) {
				SENT.add(req);
				Log.i("WeChatStandIn", "sent " + req.getClass().getSimpleName() + "; no WeChat here, nothing is shared or paid");
				return true;
			}
		};
	}
}
