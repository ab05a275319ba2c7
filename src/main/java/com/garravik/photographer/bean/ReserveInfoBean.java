/*
 * Carries a reservation's display data as strings: order number, amount, album and content;
 * photographer id, name and image; shooting time and address; and the user's name, birthday and
 * gender. Only getAmOrPm derives anything, turning the am and pm flag strings into a half-day
 * label.
 */
package com.garravik.photographer.bean;

import java.io.Serializable;

public class ReserveInfoBean implements Serializable
{
	/**
	 * getAmOrPm compares this value together with pm against the strings "1" and "0", and calls
	 * equals on it, so it must be non-null before that call.
	 */
	private String am;

	private String order_album;

	private String order_amount;

	private String order_content;

	private String order_no;

	private String photographer_id;

	private String photographer_img;

	private String photographer_name;

	private String pm;

	private String serviceInfo;

	private String shooting_address;

	private String shooting_time;

	private String user_birthday;

	private String user_genter;

	private String user_name;

	public String getAm()
	{
		return am;
	}
	
	/**
	 * Returns "上午" when am is "1" and pm is "0", "下午" for the reverse, and "" for any other pair,
	 * such as both "1" or both "0". For example, am "0" and pm "1" fails the first test on am,
	 * then passes both parts of the second. Because of short-circuiting, pm is read only when am
	 * is "1" or "0": am "2" with a null pm returns "", but am "1" with a null pm throws.
	 */
	public String getAmOrPm()
	{
		if (am.equals("1") && pm.equals("0"))
			return "上午";
		else if (am.equals("0") && pm.equals("1"))
			return "下午";
		else
			return "";
	}

	public String getOrder_album()
	{
		return order_album;
	}

	public String getOrder_amount()
	{
		return order_amount;
	}

	public String getOrder_content()
	{
		return order_content;
	}

	public String getOrder_no()
	{
		return order_no;
	}

	public String getPhotographer_id()
	{
		return photographer_id;
	}

	public String getPhotographer_img()
	{
		return photographer_img;
	}

	public String getPhotographer_name()
	{
		return photographer_name;
	}

	public String getPm()
	{
		return pm;
	}

	public String getServiceInfo()
	{
		return serviceInfo;
	}

	public String getShooting_address()
	{
		return shooting_address;
	}

	public String getShooting_time()
	{
		return shooting_time;
	}

	public String getUser_birthday()
	{
		return user_birthday;
	}

	public String getUser_genter()
	{
		return user_genter;
	}

	public String getUser_name()
	{
		return user_name;
	}

	public void setAm(String am)
	{
		this.am = am;
	}

	public void setOrder_album(String order_album)
	{
		this.order_album = order_album;
	}

	public void setOrder_amount(String order_amount)
	{
		this.order_amount = order_amount;
	}

	public void setOrder_content(String order_content)
	{
		this.order_content = order_content;
	}

	public void setOrder_no(String order_no)
	{
		this.order_no = order_no;
	}

	public void setPhotographer_id(String photographer_id)
	{
		this.photographer_id = photographer_id;
	}

	public void setPhotographer_img(String photographer_img)
	{
		this.photographer_img = photographer_img;
	}

	public void setPhotographer_name(String photographer_name)
	{
		this.photographer_name = photographer_name;
	}

	public void setPm(String pm)
	{
		this.pm = pm;
	}

	public void setServiceInfo(String serviceInfo)
	{
		this.serviceInfo = serviceInfo;
	}

	public void setShooting_address(String shooting_address)
	{
		this.shooting_address = shooting_address;
	}

	public void setShooting_time(String shooting_time)
	{
		this.shooting_time = shooting_time;
	}

	public void setUser_birthday(String user_birthday)
	{
		this.user_birthday = user_birthday;
	}

	public void setUser_genter(String user_genter)
	{
		this.user_genter = user_genter;
	}

	public void setUser_name(String user_name)
	{
		this.user_name = user_name;
	}

}
