/*
 * Pairs two payment configuration objects, an AlipayConfBean and a WxConfBean, in one serializable
 * holder; either may stay null when only the other is set.
 */
package com.garravik.photographer.bean;

import java.io.Serializable;

/**
 * 客户端  服务器端 参数
 */
public class PayOrderBean implements Serializable
{

	private AlipayConfBean alipay_conf;

	private WxConfBean wx_conf;

	public AlipayConfBean getAlipay_conf()
	{
		return alipay_conf;
	}

	public WxConfBean getWx_conf()
	{
		return wx_conf;
	}

	public void setAlipay_conf(AlipayConfBean alipay_conf)
	{
		this.alipay_conf = alipay_conf;
	}

	public void setWx_conf(WxConfBean wx_conf)
	{
		this.wx_conf = wx_conf;
	}

}
