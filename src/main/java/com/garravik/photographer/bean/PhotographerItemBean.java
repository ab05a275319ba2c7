/*
 * A lighter photographer record for list items. It has the same id, nick, image URL, level score,
 * sale and text score fields as the detail bean, plus a price, and holds nulls until each setter
 * is called.
 */
package com.garravik.photographer.bean;

import java.io.Serializable;

/**
 * 摄影师Item
 *
 */
public class PhotographerItemBean implements Serializable
{
	private Long id;
	
	private Integer level_score;
	
	private String miniature_url;
	
	private String nick;
	
	/**
	 * Price is a boxed Double, so it may be null, and unboxing it into double arithmetic while it
	 * is null throws.
	 */
	private Double price;
	
	private Integer sale;
	
	private String score;
	
	public Long getId()
	{
		return id;
	}

	public Integer getLevel_score()
	{
		return level_score;
	}

	public String getMiniature_url()
	{
		return miniature_url;
	}

	public String getNick()
	{
		return nick;
	}

	public Double getPrice()
	{
		return price;
	}

	public Integer getSale()
	{
		return sale;
	}

	public String getScore()
	{
		return score;
	}

	public void setId(Long id)
	{
		this.id = id;
	}

	public void setLevel_score(Integer level_score)
	{
		this.level_score = level_score;
	}

	public void setMiniature_url(String miniature_url)
	{
		this.miniature_url = miniature_url;
	}

	public void setNick(String nick)
	{
		this.nick = nick;
	}

	public void setPrice(Double price)
	{
		this.price = price;
	}

	public void setSale(Integer sale)
	{
		this.sale = sale;
	}

	public void setScore(String score)
	{
		this.score = score;
	}

}
