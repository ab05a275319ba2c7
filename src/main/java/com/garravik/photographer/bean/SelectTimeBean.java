/*
 * Pairs one date description with the list of time descriptions offered for it. Both are plain
 * strings kept as given, and the list is shared by reference.
 */
package com.garravik.photographer.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 预约时间
 *
 */
public class SelectTimeBean implements Serializable
{
	private String date_desc;

	private List<String> times_desc;

	public String getDate_desc()
	{
		return date_desc;
	}

	public List<String> getTimes_desc()
	{
		return times_desc;
	}

	public void setDate_desc(String date_desc)
	{
		this.date_desc = date_desc;
	}

	public void setTimes_desc(List<String> times_desc)
	{
		this.times_desc = times_desc;
	}

}
