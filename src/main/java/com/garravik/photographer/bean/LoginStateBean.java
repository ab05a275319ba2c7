/*
 * Serializable snapshot of the login. It holds the state flag, user id, session token, nickname,
 * phone and avatar URL with full accessors, plus two fields that have setters only.
 */
package com.garravik.photographer.bean;

import java.io.Serializable;

/**
 * 登录状态，state 为 1 表示已登录（数据库表 login）
 */
public class LoginStateBean implements Serializable {
	/**
	 * A new bean starts at 0, so it reads as not logged in until setState(1) is called.
	 */
	private int state;// 登录状态
	private String userID;// 用户id
	private String token;// 会话token（session_id）
	private String nickName;// 昵称
	private String phone;// 手机号
	private String imgUrl;// 头像地址
	/**
	 * Has no getter, so code outside this class can set it but can read it back only through
	 * serialization; is_new_user is handled the same way.
	 */
	private String re_login_token;
	private String is_new_user;

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public String getUserID() {
		return userID;
	}

	public void setUserID(String userID) {
		this.userID = userID;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}

	public void setRe_login_token(String re_login_token) {
		this.re_login_token = re_login_token;
	}

	public void setIs_new_user(String is_new_user) {
		this.is_new_user = is_new_user;
	}
}
