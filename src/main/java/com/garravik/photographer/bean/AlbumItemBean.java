/*
 * Holds one album's name, its current and original prices as strings, a maximum picture count, an
 * id, and two lists of small-image and original-image URLs. It is a plain Serializable bean with
 * paired getters and setters. The boxed Integer and Long fields read null when never set, rather
 * than 0.
 */
package com.garravik.photographer.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 相册bean
 * 
 */
public class AlbumItemBean implements Serializable {
	private String album_name;// 相册名称
	private String album_real_price;// 相册现价
	private String album_origin_price;// 相册原价
	private Integer album_max_cnt;// 相册张数上限
	/**
	 * The list getters and setters store and return the same ArrayList reference, so a caller's
	 * changes to a returned list show up in this bean.
	 */
	private ArrayList<String> img_urls;// 小图列表
	private Long album_id;// 相册id
	private ArrayList<String> original_urls;// 原图列表

	public Long getAlbum_id() {
		return album_id;
	}

	public Integer getAlbum_max_cnt() {
		return album_max_cnt;
	}

	public String getAlbum_name() {
		return album_name;
	}

	public String getAlbum_origin_price() {
		return album_origin_price;
	}

	public String getAlbum_real_price() {
		return album_real_price;
	}

	public ArrayList<String> getImg_urls() {
		return img_urls;
	}

	public ArrayList<String> getOriginal_urls() {
		return original_urls;
	}

	public void setAlbum_id(Long album_id) {
		this.album_id = album_id;
	}

	public void setAlbum_max_cnt(Integer album_max_cnt) {
		this.album_max_cnt = album_max_cnt;
	}

	public void setAlbum_name(String album_name) {
		this.album_name = album_name;
	}

	public void setAlbum_origin_price(String album_origin_price) {
		this.album_origin_price = album_origin_price;
	}

	public void setAlbum_real_price(String album_real_price) {
		this.album_real_price = album_real_price;
	}

	public void setImg_urls(ArrayList<String> img_urls) {
		this.img_urls = img_urls;
	}

	public void setOriginal_urls(ArrayList<String> original_urls) {
		this.original_urls = original_urls;
	}

}
