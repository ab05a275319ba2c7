/*
 * Holds the original and small image paths of one topic picture, as listed in CommunityItemBean.
 * Both are plain strings with no checks.
 */
package com.garravik.photographer.bean;

import java.io.Serializable;

/**
 * 社区话题图片bean
 * 
 */
public class CommunityPictureBean implements Serializable {

	private String imgpath;// 原图地址
	private String imgpath_small;// 小图地址
	public String getImgpath() {
		return imgpath;
	}
	public String getImgpath_small() {
		return imgpath_small;
	}
	public void setImgpath(String imgpath) {
		this.imgpath = imgpath;
	}
	public void setImgpath_small(String imgpath_small) {
		this.imgpath_small = imgpath_small;
	}

}
