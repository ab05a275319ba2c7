/*
 * Describes one service offer together with its photographer. It holds the service name, duration,
 * extra text, detail picture, two URL lists, original and real price and favorite status, plus the
 * photographer's image, nick, score, level score and sale count. It stores values only: no price,
 * discount or duration is computed here.
 */
package com.garravik.photographer.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 服务细节
 *
 */
public class ServiceDetailBean implements Serializable
{
	/**
	 * Both URL lists are kept and returned by reference. The shown code does not tie big_urls to
	 * pic_urls by index, so their lengths need not match.
	 */
	private ArrayList<String> big_urls;
	
	private String camera_man_url;
	
	private String camera_nick;
	
	private String camera_score;
	
	private Integer cameral_level_score;
	
	/**
	 * Sale is a string here while the level score is an Integer, unlike PhotographerDetailsBean,
	 * where sale is an Integer; code moving values between them must convert.
	 */
	private String cameral_sale;
	
	private String detail_pic;
	
	private Integer duration;
	
	private String extra_infor;
	
	private String favorite_status;
	
	private String name;
	
	/**
	 * Both prices are boxed Double values that may be null. A caller computing a difference, such
	 * as 100.0 minus 80.0 giving 20.0, must check each one for null first.
	 */
	private Double origin_price;
	
	private ArrayList<String> pic_urls;
	
	private Double real_price;

	public ArrayList<String> getBig_urls()
	{
		return big_urls;
	}

	public String getCamera_man_url()
	{
		return camera_man_url;
	}

	public String getCamera_nick()
	{
		return camera_nick;
	}

	public String getCamera_score()
	{
		return camera_score;
	}

	public Integer getCameral_level_score()
	{
		return cameral_level_score;
	}

	public String getCameral_sale()
	{
		return cameral_sale;
	}

	public String getDetail_pic()
	{
		return detail_pic;
	}

	public Integer getDuration()
	{
		return duration;
	}

	public String getExtra_infor()
	{
		return extra_infor;
	}

	public String getFavorite_status()
	{
		return favorite_status;
	}

	public String getName()
	{
		return name;
	}

	public Double getOrigin_price()
	{
		return origin_price;
	}

	public ArrayList<String> getPic_urls()
	{
		return pic_urls;
	}

	public Double getReal_price()
	{
		return real_price;
	}

	public void setBig_urls(ArrayList<String> big_urls)
	{
		this.big_urls = big_urls;
	}

	public void setCamera_man_url(String camera_man_url)
	{
		this.camera_man_url = camera_man_url;
	}

	public void setCamera_nick(String camera_nick)
	{
		this.camera_nick = camera_nick;
	}

	public void setCamera_score(String camera_score)
	{
		this.camera_score = camera_score;
	}

	public void setCameral_level_score(Integer cameral_level_score)
	{
		this.cameral_level_score = cameral_level_score;
	}

	public void setCameral_sale(String cameral_sale)
	{
		this.cameral_sale = cameral_sale;
	}

	public void setDetail_pic(String detail_pic)
	{
		this.detail_pic = detail_pic;
	}

	public void setDuration(Integer duration)
	{
		this.duration = duration;
	}

	public void setExtra_infor(String extra_infor)
	{
		this.extra_infor = extra_infor;
	}

	public void setFavorite_status(String favorite_status)
	{
		this.favorite_status = favorite_status;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setOrigin_price(Double origin_price)
	{
		this.origin_price = origin_price;
	}

	public void setPic_urls(ArrayList<String> pic_urls)
	{
		this.pic_urls = pic_urls;
	}

	public void setReal_price(Double real_price)
	{
		this.real_price = real_price;
	}
	
}
