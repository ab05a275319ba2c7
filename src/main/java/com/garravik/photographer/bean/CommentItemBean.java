/*
 * Describes one comment on a community topic: its content, date string, topic id, user id,
 * nickname, avatar URL and small avatar URL. It also holds a list of CommentPictureBean entries,
 * each pairing a small and an original image path. Ids and dates are kept as strings, and the bean
 * only stores and returns what is set.
 */
package com.garravik.photographer.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 社区话题评论bean
 * 
 */
public class CommentItemBean implements Serializable {
	private String talk_content;// 话题主题内容
	private String talk_date;// 创建日期
	private String talk_id;// 话题id
	/**
	 * The elements are CommentPictureBean, not CommunityPictureBean, whose small-path accessor is
	 * named differently (getImgPath_small versus getImgpath_small).
	 */
	private ArrayList<CommentPictureBean> talk_imgpath;// 小图地址和原图地址
	private String user_id;// 用户id
	private String user_img;// 用户头像地址
	private String user_img_small;// 用户头像小图
	private String username;// 用户昵称
	public String getTalk_content() {
		return talk_content;
	}
	public String getTalk_date() {
		return talk_date;
	}
	public String getTalk_id() {
		return talk_id;
	}
	public ArrayList<CommentPictureBean> getTalk_imgpath() {
		return talk_imgpath;
	}
	public String getUser_id() {
		return user_id;
	}
	public String getUser_img() {
		return user_img;
	}
	
	public String getUser_img_small() {
		return user_img_small;
	}
	public void setUser_img_small(String user_img_small) {
		this.user_img_small = user_img_small;
	}
	public String getUsername() {
		return username;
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
	public void setTalk_imgpath(ArrayList<CommentPictureBean> talk_imgpath) {
		this.talk_imgpath = talk_imgpath;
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
