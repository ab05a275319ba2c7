/*
 * Serializable holder of one home-page service category: its id, display name and icon address,
 * with plain getters and setters and no checks.
 */
package com.garravik.photographer.bean;

import java.io.Serializable;

/**
 * 首页的服务类别
 */
public class ServiceTypeBean implements Serializable {
	private Long id;// 类别id
	private String name;// 类别名称
	private String icon;// 图标地址

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}
}
