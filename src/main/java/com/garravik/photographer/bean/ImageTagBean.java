/*
 * Carries an image list together with a selected position as one Serializable value. The list is
 * wildcard-typed, so readers must cast its elements, and the position is never checked against the
 * list size.
 */
package com.garravik.photographer.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 传值对象
 * 
 */
public class ImageTagBean implements Serializable {
	private ArrayList<?> imgList;// 图片地址列表
	private int position;// 选中位置

	public ArrayList<?> getImgList() {
		return imgList;
	}

	public int getPosition() {
		return position;
	}

	public void setImgList(ArrayList<?> imgList) {
		this.imgList = imgList;
	}

	public void setPosition(int position) {
		this.position = position;
	}

}
