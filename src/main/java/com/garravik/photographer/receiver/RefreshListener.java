/*
 * Callback that RefreshReceiver calls on every broadcast it receives.
 */
package com.garravik.photographer.receiver;

public interface RefreshListener
{
	/**
	 * 刷新接口
	 */
	public void onRefresh();
}
