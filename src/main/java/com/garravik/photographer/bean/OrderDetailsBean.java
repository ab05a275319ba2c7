/*
 * Gathers one order's details into a single Serializable object. Plain fields hold the ids, order
 * number, status, payment type, times, total price and contact details. Nested beans hold the
 * regular address, outdoor location, album, coupon, photographer and service package. Java
 * serialization of this bean also writes every non-null nested bean, so each nested type must
 * itself be serializable.
 */
package com.garravik.photographer.bean;

import java.io.Serializable;

/**
 * 订单详情bean
 * 
 */
public class OrderDetailsBean implements Serializable {
	private RegularAddressBean addressBean;// 地址bean
	private AlbumItemBean albumBean;// 相册bean
	private String contact_mobile;// 联系人电话
	private String contact_name;// 联系人姓名
	/**
	 * Null when no coupon is set, so readers must check it before reading any coupon fields.
	 */
	private CouponItemBean couponBean;// 优惠券bean
	/**
	 * This field is spelled creat_time, with accessors getCreat_time and setCreat_time, unlike
	 * create_time in OrderBean.
	 */
	private String creat_time;// 创建时间
	private Long order_id;// 订单id
	/**
	 * The order number is a string, separate from the numeric order_id.
	 */
	private String order_num;// 订单号
	private String order_status;// 订单状态
	private String pay_type;// 支付方式
	private PhotographerItemBean photoBean;// 摄影师bean
	private OutdoorAddressBean sceneBean;// 户外外景拍摄地址bean
	/**
	 * This is the outdoor-or-indoor marker, but nothing here ties it to whether sceneBean or
	 * addressBean is filled, so both can be set or both null.
	 */
	private String scene_type;// 外景还是内景
	private SeriesBean seriesBean;// 套系bean
	private String service_time;// 服务时间
	/**
	 * The total is a string, so combining it with a coupon amount needs parsing by the caller.
	 */
	private String total_price;// 总价

	public RegularAddressBean getAddressBean() {
		return addressBean;
	}

	public AlbumItemBean getAlbumBean() {
		return albumBean;
	}

	public String getContact_mobile() {
		return contact_mobile;
	}

	public String getContact_name() {
		return contact_name;
	}

	public CouponItemBean getCouponBean() {
		return couponBean;
	}

	public String getCreat_time() {
		return creat_time;
	}

	public Long getOrder_id() {
		return order_id;
	}

	public String getOrder_num() {
		return order_num;
	}

	public String getOrder_status() {
		return order_status;
	}

	public String getPay_type() {
		return pay_type;
	}

	public PhotographerItemBean getPhotoBean() {
		return photoBean;
	}

	public OutdoorAddressBean getSceneBean() {
		return sceneBean;
	}

	public String getScene_type() {
		return scene_type;
	}

	public SeriesBean getSeriesBean() {
		return seriesBean;
	}

	public String getService_time() {
		return service_time;
	}

	public String getTotal_price() {
		return total_price;
	}

	public void setAddressBean(RegularAddressBean addressBean) {
		this.addressBean = addressBean;
	}

	public void setAlbumBean(AlbumItemBean albumBean) {
		this.albumBean = albumBean;
	}

	public void setContact_mobile(String contact_mobile) {
		this.contact_mobile = contact_mobile;
	}

	public void setContact_name(String contact_name) {
		this.contact_name = contact_name;
	}

	public void setCouponBean(CouponItemBean couponBean) {
		this.couponBean = couponBean;
	}

	public void setCreat_time(String creat_time) {
		this.creat_time = creat_time;
	}

	public void setOrder_id(Long order_id) {
		this.order_id = order_id;
	}

	public void setOrder_num(String order_num) {
		this.order_num = order_num;
	}

	public void setOrder_status(String order_status) {
		this.order_status = order_status;
	}

	public void setPay_type(String pay_type) {
		this.pay_type = pay_type;
	}

	public void setPhotoBean(PhotographerItemBean photoBean) {
		this.photoBean = photoBean;
	}

	public void setSceneBean(OutdoorAddressBean sceneBean) {
		this.sceneBean = sceneBean;
	}

	public void setScene_type(String scene_type) {
		this.scene_type = scene_type;
	}

	public void setSeriesBean(SeriesBean seriesBean) {
		this.seriesBean = seriesBean;
	}

	public void setService_time(String service_time) {
		this.service_time = service_time;
	}

	public void setTotal_price(String total_price) {
		this.total_price = total_price;
	}

}
