/*
 * Forwards every received broadcast to the listener given at construction, ignoring the intent's
 * contents. The listener must be non-null.
 */
package com.garravik.photographer.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 刷新事件的广播接收者
 */
public class RefreshReceiver extends BroadcastReceiver
{
	
	private RefreshListener listener;

	public RefreshReceiver(RefreshListener listener)
	{
		this.listener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent)
	{
		listener.onRefresh();
	}

}
