/*
 * Serializable service package with id, name, icon, price and follower count. The meal_* getters
 * give string views of the same id, name and price, converting the boxed values and passing null
 * through.
 */
package com.garravik.photographer.bean;

import java.io.Serializable;

/**
 * 服务套餐。旧接口以 meal_* 命名读取同一套餐的编号、名称和价格。
 */
public class SeriesBean implements Serializable {
	private Long id;// 套餐id
	private String name;// 套餐名称
	private String icon;// 套餐图片
	private Double price;// 价格
	private Integer prospective_customer_cnt;// 收藏（意向客户）人数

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

	public Double getPrice() {
		return price;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	public Integer getProspective_customer_cnt() {
		return prospective_customer_cnt;
	}

	public void setProspective_customer_cnt(Integer prospective_customer_cnt) {
		this.prospective_customer_cnt = prospective_customer_cnt;
	}

	public String getMeal_id() {
		// A null id gives null rather than the text "null"; an id of 42 gives "42".
		return id == null ? null : String.valueOf(id);
	}

	public String getMeal_name() {
		return name;
	}

	public String getMeal_price() {
		// String.valueOf of a Double keeps the decimal form, so a price of 199.0 gives "199.0",
		// not "199".
		return price == null ? null : String.valueOf(price);
	}
}
