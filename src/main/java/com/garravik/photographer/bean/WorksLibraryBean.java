/*
 * Represents one entry in a works library: its id, a cameral_man_id, and miniature and origin URL
 * strings. Unlike in OutdoorAddressBean, origin_url here is a single string, not a list.
 */
package com.garravik.photographer.bean;

import java.io.Serializable;

/**
 * 作品库
 *
 */
public class WorksLibraryBean implements Serializable
{
	private Long cameral_man_id;

	private Long id;

	private String miniature_url;

	private String origin_url;
	
	public Long getCameral_man_id()
	{
		return cameral_man_id;
	}

	public Long getId()
	{
		return id;
	}

	public String getMiniature_url()
	{
		return miniature_url;
	}

	public String getOrigin_url()
	{
		return origin_url;
	}

	public void setCameral_man_id(Long cameral_man_id)
	{
		this.cameral_man_id = cameral_man_id;
	}

	public void setId(Long id)
	{
		this.id = id;
	}

	public void setMiniature_url(String miniature_url)
	{
		this.miniature_url = miniature_url;
	}

	public void setOrigin_url(String origin_url)
	{
		this.origin_url = origin_url;
	}
	
}
