/*
 * Summarises one order for a listing: a Long order id, status, paid amount, creation time, service
 * name, service start time, service icon and the photographer's nickname. Every value except the
 * id is a string, so callers display or parse the status, price and times themselves. Nothing here
 * validates them.
 */
package com.garravik.photographer.bean;

import java.io.Serializable;

/**
 * 订单bean
 * 
 */
public class OrderBean implements Serializable {
	private String cameraman_nickname;// 摄影者昵称
	private String create_time;// 下单时间
	/**
	 * The id is a boxed Long, so an unset id reads null, and unboxing it to long throws
	 * NullPointerException.
	 */
	private Long order_id;// 订单id
	private String order_status;// 订单状态
	private String pay_price;// 支付金额
	private String service_name;// 服务名称
	private String service_starttime;// 服务开始时间
	private String srv_icon;// 服务图标

	public String getCameraman_nickname() {
		return cameraman_nickname;
	}

	public String getCreate_time() {
		return create_time;
	}

	public Long getOrder_id() {
		return order_id;
	}

	public String getOrder_status() {
		return order_status;
	}

	public String getPay_price() {
		return pay_price;
	}

	public String getService_name() {
		return service_name;
	}

	public String getService_starttime() {
		return service_starttime;
	}

	public String getSrv_icon() {
		return srv_icon;
	}

	public void setCameraman_nickname(String cameraman_nickname) {
		this.cameraman_nickname = cameraman_nickname;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public void setOrder_id(Long order_id) {
		this.order_id = order_id;
	}

	public void setOrder_status(String order_status) {
		this.order_status = order_status;
	}

	public void setPay_price(String pay_price) {
		this.pay_price = pay_price;
	}

	public void setService_name(String service_name) {
		this.service_name = service_name;
	}

	public void setService_starttime(String service_starttime) {
		this.service_starttime = service_starttime;
	}

	public void setSrv_icon(String srv_icon) {
		this.srv_icon = srv_icon;
	}

}
