/*
 * Carries the detail data for one photographer: id, nick, image URL, numeric exp, level score and
 * sale counts, a score kept as text, several status strings and a list of SeriesBean entries.
 * Every field starts null and is set and read field by field, with no validation; the class adds
 * no behavior beyond the accessors.
 */
package com.garravik.photographer.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 摄影师详情
 *
 */
public class PhotographerDetailsBean implements Serializable
{

	private Integer exp;

	/**
	 * Status values are kept as raw strings, and the shown code gives them no fixed set of values,
	 * so interpreting them is left to the caller.
	 */
	private String favorite_status;

	private Long id;

	private Integer level_score;

	private String miniature_url;

	private String nick;

	private Integer sale;

	private String score;

	/**
	 * The series list is taken in and handed out by reference, not copied.
	 */
	private ArrayList<SeriesBean> seriesList;

	private String sign_status;

	private String vouch_status;

	public Integer getExp()
	{
		return exp;
	}

	public String getFavorite_status()
	{
		return favorite_status;
	}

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

	public Integer getSale()
	{
		return sale;
	}

	public String getScore()
	{
		return score;
	}

	public ArrayList<SeriesBean> getSeriesList()
	{
		return seriesList;
	}

	public String getSign_status()
	{
		return sign_status;
	}

	public String getVouch_status()
	{
		return vouch_status;
	}

	public void setExp(Integer exp)
	{
		this.exp = exp;
	}

	public void setFavorite_status(String favorite_status)
	{
		this.favorite_status = favorite_status;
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

	public void setSale(Integer sale)
	{
		this.sale = sale;
	}

	public void setScore(String score)
	{
		this.score = score;
	}

	public void setSeriesList(ArrayList<SeriesBean> seriesList)
	{
		this.seriesList = seriesList;
	}

	public void setSign_status(String sign_status)
	{
		this.sign_status = sign_status;
	}

	public void setVouch_status(String vouch_status)
	{
		this.vouch_status = vouch_status;
	}

	/**
	 * The HTML text is returned exactly as stored, with no escaping or trimming.
	 */
	private String photographer_info;// 摄影师介绍（HTML）

	public String getPhotographer_info()
	{
		return photographer_info;
	}
}
