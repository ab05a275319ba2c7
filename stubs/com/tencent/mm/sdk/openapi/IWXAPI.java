// Stand-in for the WeChat SDK: the app's handle on WeChat; see WXAPIFactory.
package com.tencent.mm.sdk.openapi;

import android.content.Intent;

public interface IWXAPI {
	boolean registerApp(String appId);

	boolean isWXAppInstalled();

	/** Takes a SendMessageToWX.Req (share) or a PayReq (pay). */
	boolean sendReq(Object req);

	/** Hands WeChat's answer in the intent of the app's entry screen to the handler; false if it holds none. */
	boolean handleIntent(Intent intent, IWXAPIEventHandler handler);
}
