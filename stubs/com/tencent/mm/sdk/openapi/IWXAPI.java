// Stand-in for the WeChat SDK: the app's handle on WeChat; see WXAPIFactory.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {
	boolean registerApp(String appId);

	boolean isWXAppInstalled();

	/** Takes a SendMessageToWX.Req (share) or a PayReq (pay). */
	boolean sendReq(Object req);
}
