/*
 * Describes one saved service entry: its own Long id, the service package name, a small cover
 * image URL, and the photographer's Long id and name. The two Long ids are boxed and read null
 * when unset.
 */
package com.garravik.photographer.bean;

import java.io.Serializable;

/**
 * 收藏服务
 * 
 */
public class FavoriteServiceBean implements Serializable {
	private Long cameraman_id;// 摄影师id
	private String cameraman_name;// 摄影师名称
	private Long id;// 收藏id
	private String miniature_url;// 封面小图
	private String name;// 服务套系名称

	public Long getCameraman_id() {
		return cameraman_id;
	}

	public String getCameraman_name() {
		return cameraman_name;
	}

	public Long getId() {
		return id;
	}

	public String getMiniature_url() {
		return miniature_url;
	}

	public String getName() {
		return name;
	}

	public void setCameraman_id(Long cameraman_id) {
		this.cameraman_id = cameraman_id;
	}

	public void setCameraman_name(String cameraman_name) {
		this.cameraman_name = cameraman_name;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setMiniature_url(String miniature_url) {
		this.miniature_url = miniature_url;
	}

	public void setName(String name) {
		this.name = name;
	}

}
