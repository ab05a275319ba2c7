/*
 * Global mutable settings shared by the activities: the login state, broadcast action names, a
 * pending count and the API base URL.
 */
package com.garravik.photographer.config;

import com.garravik.photographer.bean.LoginStateBean;

public class AppConstants {
	
	/**
	 * 登录的状态
	 */
	public static LoginStateBean loginState;
	
	/**
	 * 退出登录的键值
	 */
	public static String exitAction = "com.xxx.photographer.exit";
	
	/**
	 * 注册页面的广播常量
	 */
	public static String registerExitAction = "com.garravik.photographer.register.exit";
	
	/**
	 * 修改密码界面的广播常量
	 */
	public static String forgetExitAction = "com.garravik.photographer.forget.exit";
	
	/**
	 * 刷新页面的广播常量
	 */
	public static String refreshAction = "com.garravik.photographer.refresh";

	public static String postPublishedAction = "com.garravik.photographer.post_published";
	
	/**
	 * 微信支付成功的广播常量
	 */
	public static String wxPaySuccessAction = "com.garravik.photographer.wx_pay_success";
	
	/**
	 * 订单更新的广播
	 */
	public static String updateOrderAction = "com.garravik.photographer.update_order";
	
	/**
	 * APP 下载的广播常量
	 */
	public static String downloadAction = "com.garravik.photographer.download.action";
	
	/**
	 * APP 安装的广播
	 */
	public static String installAction = "com.garravik.photographer.install.action";
	
	public static int pendingCount = 0;
	
	/**
	 * 请求的目标域名
	 */
	public static String apiBaseUrl = "https://api.photoapp.example/";
	
}
