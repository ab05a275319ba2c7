/*
 * Carries the two strings for an Alipay payment, a check code and the service parameter string,
 * with plain accessors and no validation.
 */
package com.garravik.photographer.bean;

import java.io.Serializable;

/**
 * 支付宝支付参数bean
 * 
 */
public class AlipayConfBean implements Serializable {
	private String checkcode;// 校验码check code
	private String param;// 支付宝服务参数 param

	public String getCheckcode() {
		return checkcode;
	}

	public String getParam() {
		return param;
	}

	public void setCheckcode(String checkcode) {
		this.checkcode = checkcode;
	}

	public void setParam(String param) {
		this.param = param;
	}

}
