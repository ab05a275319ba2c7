/*
 * Holder of the user fields in a registration reply. It has only getters, so its fields are filled
 * by reflection or from inside the class.
 */
package com.garravik.photographer.bean;

/** 注册成功后返回的用户信息 */
public class LoginBean {
	private String user_id;
	private String token;
	private String phone;
	private String username;
	private String user_img;

	public String getUser_id() {
		return user_id;
	}

	public String getToken() {
		return token;
	}

	public String getPhone() {
		return phone;
	}

	public String getUsername() {
		return username;
	}

	public String getUser_img() {
		return user_img;
	}
}
