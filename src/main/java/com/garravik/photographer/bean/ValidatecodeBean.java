/*
 * Both fields have only getters, so they are filled from outside by reflection.
 */
package com.garravik.photographer.bean;

/** 旧接口的验证码应答：state 为 "1" 表示成功，info 为提示文字 */
public class ValidatecodeBean {
	private String state;
	private String info;

	public String getState() {
		return state;
	}

	public String getInfo() {
		return info;
	}
}
