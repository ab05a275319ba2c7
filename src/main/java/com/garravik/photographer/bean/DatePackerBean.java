/*
 * Holds one date's availability entry for a photographer: the date, separate morning and afternoon
 * values, the photographer id and a status, all as strings. The allowed values are neither checked
 * nor interpreted here; the bean stores whatever it is given.
 */
package com.garravik.photographer.bean;

import java.io.Serializable;

/**
 * 摄影者选择时间包bean
 * 
 */
public class DatePackerBean implements Serializable {
	private String call_am;// 上午
	private String call_date;// 日期
	private String call_pm;// 下午
	private String cameraman_id;// 摄影者id
	private String status;// 状态

	public String getCall_am() {
		return call_am;
	}

	public String getCall_date() {
		return call_date;
	}

	public String getCall_pm() {
		return call_pm;
	}

	public String getCameraman_id() {
		return cameraman_id;
	}

	public String getStatus() {
		return status;
	}

	public void setCall_am(String call_am) {
		this.call_am = call_am;
	}

	public void setCall_date(String call_date) {
		this.call_date = call_date;
	}

	public void setCall_pm(String call_pm) {
		this.call_pm = call_pm;
	}

	public void setCameraman_id(String cameraman_id) {
		this.cameraman_id = cameraman_id;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
