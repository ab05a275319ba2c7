/*
 * Describes one community topic: reply count, parent id, status, content, date, topic id, user id,
 * avatar and nickname, all as strings. It also holds a list of CommunityPictureBean image pairs.
 * Values are only stored and returned and never parsed here, so a caller turning commnet_count
 * into a number must handle null or non-numeric text.
 */
package com.garravik.photographer.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 社区话题bean
 * 
 */
public class CommunityItemBean implements Serializable {
	private String commnet_count;// 跟帖数量
	private String parent_id;// 父类ID
	private String status;// 状态
	private String talk_content;// 话题主题内容
	private String talk_date;// 创建日期
	private String talk_id;// 话题id
	/**
	 * The field is named talk_img_path while its accessors are getTalk_imgpath and
	 * setTalk_imgpath. Mapping by field name therefore uses a different key than mapping by bean
	 * accessors.
	 */
	private ArrayList<CommunityPictureBean> talk_img_path;// 小图地址和原图地址
	private String user_id;// 用户id
	private String user_img;// 用户头像地址
	private String username;// 用户昵称

	public String getCommnet_count() {
		return commnet_count;
	}

	public String getParent_id() {
		return parent_id;
	}

	public String getStatus() {
		return status;
	}

	public String getTalk_content() {
		return talk_content;
	}

	public String getTalk_date() {
		return talk_date;
	}

	public String getTalk_id() {
		return talk_id;
	}

	public ArrayList<CommunityPictureBean> getTalk_imgpath() {
		return talk_img_path;
	}

	public String getUser_id() {
		return user_id;
	}

	public String getUser_img() {
		return user_img;
	}

	public String getUsername() {
		return username;
	}

	public void setCommnet_count(String commnet_count) {
		this.commnet_count = commnet_count;
	}

	public void setParent_id(String parent_id) {
		this.parent_id = parent_id;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTalk_content(String talk_content) {
		this.talk_content = talk_content;
	}

	public void setTalk_date(String talk_date) {
		this.talk_date = talk_date;
	}

	public void setTalk_id(String talk_id) {
		this.talk_id = talk_id;
	}

	public void setTalk_imgpath(ArrayList<CommunityPictureBean> talk_img_path) {
		this.talk_img_path = talk_img_path;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setUser_img(String user_img) {
		this.user_img = user_img;
	}

	public void setUsername(String username) {
		this.username = username;
	}

}
