/*
 * Stores two image path strings for one history picture, imgHistory and imgHistory_small, each
 * with a plain getter and setter.
 */
package com.garravik.photographer.bean;

import java.io.Serializable;

public class PictureBean implements Serializable {
	private String imgHistory;
	private String imgHistory_small;
	public String getImgHistory() {
		return imgHistory;
	}
	public String getImgHistory_small() {
		return imgHistory_small;
	}
	public void setImgHistory(String imgHistory) {
		this.imgHistory = imgHistory;
	}
	public void setImgHistory_small(String imgHistory_small) {
		this.imgHistory_small = imgHistory_small;
	}
	
	
}
