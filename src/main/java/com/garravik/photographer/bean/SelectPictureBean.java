/*
 * Tracks one picture in a picker: its path, its thumbnail path, whether it has been checked, and
 * an isPhotograph flag, false unless set, that its note ties to the camera entry.
 */
package com.garravik.photographer.bean;

import java.io.Serializable;

public class SelectPictureBean implements Serializable
{
	private String url;		//图片路径
	private String thumbnailsUrl;	//缩略图
	private boolean isChecked;	//是否已选择
	private boolean isPhotograph =false;   //设置胶卷图片为拍照

	public String getThumbnailsUrl()
	{
		return thumbnailsUrl;
	}

	public String getUrl()
	{
		return url;
	}

	public boolean isChecked()
	{
		return isChecked;
	}

	public boolean isPhotograph()
	{
		return isPhotograph;
	}

	public void setChecked(boolean isChecked)
	{
		this.isChecked = isChecked;
	}

	public void setPhotograph(boolean isPhotograph)
	{
		this.isPhotograph = isPhotograph;
	}

	public void setThumbnailsUrl(String thumbnailsUrl)
	{
		this.thumbnailsUrl = thumbnailsUrl;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}
	
}
