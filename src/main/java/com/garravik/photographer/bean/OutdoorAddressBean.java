/*
 * Holds one outdoor scene as plain state: a numeric id, a name, a detail text and two separate
 * lists of string URLs. Each field is read and written only through its paired getter and setter,
 * with no checks or defaults.
 */
package com.garravik.photographer.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 外景地
 *
 */
public class OutdoorAddressBean implements Serializable
{
	/**
	 * Both lists are stored and returned by reference, so a caller that edits the list it passed
	 * in or got back also edits this bean's list. Every field stays null until it is set.
	 */
	private ArrayList<String> origin_url;
	
	private String outdoor_scene_detail;
	
	private Long outdoor_scene_id;
	
	private String outdoor_scene_name;
	
	private ArrayList<String> urlList;

	public ArrayList<String> getOrigin_url()
	{
		return origin_url;
	}

	public String getOutdoor_scene_detail()
	{
		return outdoor_scene_detail;
	}

	public Long getOutdoor_scene_id()
	{
		return outdoor_scene_id;
	}

	public String getOutdoor_scene_name()
	{
		return outdoor_scene_name;
	}

	public ArrayList<String> getUrlList()
	{
		return urlList;
	}

	public void setOrigin_url(ArrayList<String> origin_url)
	{
		this.origin_url = origin_url;
	}

	public void setOutdoor_scene_detail(String outdoor_scene_detail)
	{
		this.outdoor_scene_detail = outdoor_scene_detail;
	}

	public void setOutdoor_scene_id(Long outdoor_scene_id)
	{
		this.outdoor_scene_id = outdoor_scene_id;
	}

	public void setOutdoor_scene_name(String outdoor_scene_name)
	{
		this.outdoor_scene_name = outdoor_scene_name;
	}

	public void setUrlList(ArrayList<String> urlList)
	{
		this.urlList = urlList;
	}
	
	
}
