/*
 * Keeps the parameters of one WeChat payment request: app id, partner id, prepay id, package name,
 * nonce, timestamp, check code and signature. All are plain strings, with no parsing, checking or
 * signing done in this class.
 */
package com.garravik.photographer.bean;

import java.io.Serializable;

/**
 * 微信客户端 服务器端 参数
 *
 */
public class WxConfBean implements Serializable
{

	private String app_id;

	private String checkcode;

	private String nonce_str;

	private String packagename;

	private String partner_id;

	private String prepay_id;

	/**
	 * The signature is stored exactly as given and is never recomputed here, so it is not
	 * refreshed when another field changes.
	 */
	private String sign;

	/**
	 * The timestamp is text, not a number, so callers receive it exactly as set, with no
	 * conversion or time-zone handling.
	 */
	private String timestamp;

	public String getApp_id()
	{
		return app_id;
	}

	public String getCheckcode()
	{
		return checkcode;
	}

	public String getNonce_str()
	{
		return nonce_str;
	}

	public String getPackagename()
	{
		return packagename;
	}

	public String getPartner_id()
	{
		return partner_id;
	}

	public String getPrepay_id()
	{
		return prepay_id;
	}

	public String getSign()
	{
		return sign;
	}

	public String getTimestamp()
	{
		return timestamp;
	}

	public void setApp_id(String app_id)
	{
		this.app_id = app_id;
	}

	public void setCheckcode(String checkcode)
	{
		this.checkcode = checkcode;
	}

	public void setNonce_str(String nonce_str)
	{
		this.nonce_str = nonce_str;
	}

	public void setPackagename(String packagename)
	{
		this.packagename = packagename;
	}

	public void setPartner_id(String partner_id)
	{
		this.partner_id = partner_id;
	}

	public void setPrepay_id(String prepay_id)
	{
		this.prepay_id = prepay_id;
	}

	public void setSign(String sign)
	{
		this.sign = sign;
	}

	public void setTimestamp(String timestamp)
	{
		this.timestamp = timestamp;
	}

}
