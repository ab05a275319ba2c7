/*
 * Describes one saved address: a numeric id, a general part, a detail part and a default-address
 * marker, each stored as given.
 */
package com.garravik.photographer.bean;

import java.io.Serializable;

/**
 * 常用地址
 *
 */
public class RegularAddressBean implements Serializable
{

	private String address_detail;

	private String address_general;

	private Long address_id;

	/**
	 * The default marker is a string, not a boolean, and the shown code never interprets it, so
	 * the caller must compare whatever value marks the default as text.
	 */
	private String is_default_addr;

	public String getAddress_detail()
	{
		return address_detail;
	}

	public String getAddress_general()
	{
		return address_general;
	}

	public Long getAddress_id()
	{
		return address_id;
	}

	public String getIs_default_addr()
	{
		return is_default_addr;
	}

	public void setAddress_detail(String address_detail)
	{
		this.address_detail = address_detail;
	}

	public void setAddress_general(String address_general)
	{
		this.address_general = address_general;
	}

	public void setAddress_id(Long address_id)
	{
		this.address_id = address_id;
	}

	public void setIs_default_addr(String is_default_addr)
	{
		this.is_default_addr = is_default_addr;
	}

}
