package com.garravik.photographer.utils;

import android.util.Log;

/**
 * 日志管理类，主要用于管理日志的输出，用于一键屏蔽日志信息输出。 
 */
public class LogUtils {
	
	
	/**
	 * Setting this to false silences every method below. Nothing shown ever changes it at runtime.
	 */
	private static boolean DEBUG = true ;
	
	/**
	 * Log显示debug信息。
	 * @param tag
	 * @param msg
	 */
	public static void d(String tag,String msg){
		
		if (DEBUG) {
			Log.d(tag, msg) ;
		}
		
	}
	
	
	/**
	 * Log显示error信息
	 * @param tag
	 * @param msg
	 */
	public static void e(String tag ,String msg){
		if (DEBUG) {
			Log.e(tag, msg) ;
		}
	}
	
	
	/**
	 * Log显示info信息
	 * @param tag
	 * @param msg
	 */
	public static void i(String tag ,String msg){
		if (DEBUG) {
			Log.i(tag, msg) ;
		}
	}
	/**
	 * Log显示verbose信息
	 * @param tag
	 * @param msg
	 */
	public static void v(String tag ,String msg){
		if (DEBUG) {
			Log.v(tag, msg) ;
		}
	}
	
	
	/**
	 * Log显示warn信息
	 * @param tag
	 * @param msg
	 */
	public static void w(String tag ,String msg){
		if (DEBUG) {
			Log.w(tag, msg) ;
		}
	}

}
