/*
 * Holds the small and original URL of one carousel image as two independent strings, with no check
 * that both are set.
 */
package com.garravik.photographer.bean;

import java.io.Serializable;

/**
 * 轮播图
 * 
 */
public class FocusImageBean implements Serializable {

	private String miniature_img_url;// 小图
	private String origin_img_url;// 原图

	public String getMiniature_img_url() {
		return miniature_img_url;
	}

	public String getOrigin_img_url() {
		return origin_img_url;
	}

	public void setMiniature_img_url(String miniature_img_url) {
		this.miniature_img_url = miniature_img_url;
	}

	public void setOrigin_img_url(String origin_img_url) {
		this.origin_img_url = origin_img_url;
	}

}
