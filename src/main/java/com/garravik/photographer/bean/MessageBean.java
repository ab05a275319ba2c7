package com.garravik.photographer.bean;

import java.io.Serializable;

/**
 * 消息bean
 * 
 */
public class MessageBean implements Serializable {
	/**
	 * _id is a primitive int that reads 0 when unset, unlike the boxed Long ids elsewhere.
	 * msgTilte keeps its spelling in getMsgTilte and setMsgTilte.
	 */
	private int _id;// 消息id
	private String comment;// 消息评论内容
	private String msgContent;// 消息内容
	private String msgTilte;// 消息标题

	public String getComment() {
		return comment;
	}

	public String getMsgContent() {
		return msgContent;
	}

	public String getMsgTilte() {
		return msgTilte;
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

	public void setMsgTilte(String msgTilte) {
		this.msgTilte = msgTilte;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

}
