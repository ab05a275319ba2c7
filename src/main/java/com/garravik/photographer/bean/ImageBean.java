/*
 * Holds one image to upload as a form part: the field name, the file name and the raw bytes, set
 * and read through plain accessors that store and return the same array.
 */
package com.garravik.photographer.bean;

/**
 * 上传的图片：表单字段名、文件名和数据
 */
public class ImageBean {
	private String name;// 表单字段名
	private String fileName;// 文件名
	private byte[] data;// 图片数据

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public byte[] getData() {
		return data;
	}

	public void setData(byte[] data) {
		this.data = data;
	}
}
