/*
 * Pairs a small-image address with an original-image address for one comment picture. The getter
 * names differ in case: getImgPath_small versus getImgpath.
 */
package com.garravik.photographer.bean;

import java.io.Serializable;

/**
 * 评论图片bean
 * 
 */
public class CommentPictureBean implements Serializable {

	private String imgPath_small;// 小图地址
	private String imgpath;// 原图地址

	public String getImgPath_small() {
		return imgPath_small;
	}

	public String getImgpath() {
		return imgpath;
	}

	public void setImgPath_small(String imgPath_small) {
		this.imgPath_small = imgPath_small;
	}

	public void setImgpath(String imgpath) {
		this.imgpath = imgpath;
	}

}
