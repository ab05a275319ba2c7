/*
 * Groups pictures by folder: a folder name, a cover image path, a selected flag that starts false,
 * and the list of SelectPictureBean items in that folder.
 */
package com.garravik.photographer.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PictureFolderBean implements Serializable {
	private String folderName;//文件夹名字
	private String topImagePath;//文件目录图片
	private boolean isSelect = false;//文件夹是否选中
	/**
	 * The list starts empty rather than null, so callers can add to getPicList() at once.
	 * setPicList replaces the list, and passing null removes that guarantee.
	 */
	private List<SelectPictureBean> picList = new ArrayList<SelectPictureBean>();
	public String getFolderName() {
		return folderName;
	}
	public List<SelectPictureBean> getPicList() {
		return picList;
	}
	public String getTopImagePath() {
		return topImagePath;
	}
	public boolean isSelect() {
		return isSelect;
	}
	public void setFolderName(String folderName) {
		this.folderName = folderName;
	}
	public void setPicList(List<SelectPictureBean> picList) {
		this.picList = picList;
	}
	public void setSelect(boolean isSelect) {
		this.isSelect = isSelect;
	}
	public void setTopImagePath(String topImagePath) {
		this.topImagePath = topImagePath;
	}

}
