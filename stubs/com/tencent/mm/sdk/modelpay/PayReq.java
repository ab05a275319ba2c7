// Stand-in for the WeChat SDK: a pay request; the stand-in records it and answers it (see WXAPIFactory).
package com.tencent.mm.sdk.modelpay;

public class PayReq {
	public String appId;
	public String partnerId;
	public String prepayId;
	public String packageValue;
	public String nonceStr;
	public String timeStamp;
	public String sign;
}
