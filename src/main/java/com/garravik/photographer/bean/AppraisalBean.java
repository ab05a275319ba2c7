/*
 * Holds one review: the member's avatar URL, nickname and mobile number, the text, the creation
 * time as a string, a Long id, an Integer score, and two lists of small and original image URLs.
 * Every field is a plain Serializable property. Nothing here checks ranges or formats, or that the
 * two image lists have matching lengths.
 */
package com.garravik.photographer.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 评价bean
 * 
 */
public class AppraisalBean implements Serializable {
	private String member_header_url;// 会员头像地址
	private String content;// 评价内容
	private String create_time;// 创建时间
	private Long id;// 评价id
	/**
	 * The score is a boxed Integer, so an unset score reads null, and unboxing it into an int
	 * throws NullPointerException.
	 */
	private Integer score;// 评分
	private String member_nick;// 会员昵称
	private String member_mobile;// 会员手机号码
	/**
	 * Both image lists are stored and returned by reference, not copied.
	 */
	private ArrayList<String> miniature_img_url;// 小图地址
	private ArrayList<String> origin_img_url;// 原图地址

	public String getContent() {
		return content;
	}

	public String getCreate_time() {
		return create_time;
	}

	public Long getId() {
		return id;
	}

	public String getMember_header_url() {
		return member_header_url;
	}

	public String getMember_mobile() {
		return member_mobile;
	}

	public String getMember_nick() {
		return member_nick;
	}

	public ArrayList<String> getMiniature_img_url() {
		return miniature_img_url;
	}

	public ArrayList<String> getOrigin_img_url() {
		return origin_img_url;
	}

	public Integer getScore() {
		return score;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setMember_header_url(String member_header_url) {
		this.member_header_url = member_header_url;
	}

	public void setMember_mobile(String member_mobile) {
		this.member_mobile = member_mobile;
	}

	public void setMember_nick(String member_nick) {
		this.member_nick = member_nick;
	}

	public void setMiniature_img_url(ArrayList<String> miniature_img_url) {
		this.miniature_img_url = miniature_img_url;
	}

	public void setOrigin_img_url(ArrayList<String> origin_img_url) {
		this.origin_img_url = origin_img_url;
	}

	public void setScore(Integer score) {
		this.score = score;
	}

}
