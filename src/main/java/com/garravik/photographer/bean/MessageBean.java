package com.garravik.photographer.bean;

import java.io.Serializable;

/**
 * 消息bean
 * 
 */
public class MessageBean implements Serializable {
	/**
	 * _id is a primitive int that reads 0 when unset, unlike the boxed Long ids elsewhere.
	 */
	private int _id;// 消息id
	private String comment;// 消息评论内容
	private String msgContent;// 消息内容
	private String msgTitle;// 消息标题

	public String getComment() {
		return comment;
	}

	public String getMsgContent() {
		return msgContent;
	}

	public String getMsgTitle() {
		return msgTitle;
	}

	public int get_id() {
		return _id;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public void setMsgContent(String msgContent) {
		this.msgContent = msgContent;
	}

	public void setMsgTitle(String msgTitle) {
		this.msgTitle = msgTitle;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

}
