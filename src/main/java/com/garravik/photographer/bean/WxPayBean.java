/*
 * Six WeChat pay parameters with getters only, so the values arrive only through reflective
 * parsing and are returned unchanged. timeStamp is kept as a String, so no number conversion
 * happens here.
 */
package com.garravik.photographer.bean;

/**
 * WeChat pay parameters of the older orderToPay reply, read by Gson under these field names (the v2 reply uses
 * WxConfBean).
 */
public class WxPayBean {
	private String appId;
	private String partnerId;
	private String prepayId;
	private String nonceStr;
	private String timeStamp;
	private String sign;

	public String getAppId() {
		return appId;
	}

	public String getPartnerId() {
		return partnerId;
	}

	public String getPrepayId() {
		return prepayId;
	}

	public String getNonceStr() {
		return nonceStr;
	}

	public String getTimeStamp() {
		return timeStamp;
	}

	public String getSign() {
		return sign;
	}
}
