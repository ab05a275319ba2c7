/*
 * Service that opens the push signalling session in onCreate. It takes the host and port from
 * WormholeConfig, sends the keep-alive header, and hands each incoming signal to a
 * SignalingHandler, logging through LogAdapter. START_STICKY lets the system recreate the service
 * after killing it, and each recreation runs onCreate again and starts a new session.
 */
package com.garravik.photographer.receiver;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.garravik.photographer.utils.LogUtils;

import org.prinelix.wormhole.core.WormholeConfig;
import org.prinelix.wormhole.transport.SignalingServiceClient;
import org.prinelix.wormhole.whp.WHP$Header;

public class PushNotificationService extends Service
{

	private static PushListener pushListener;
	/**
	 * Counts onCreate calls in this process and is logged so restarts can be traced.
	 */
	private static int createCount = 0;
	private SignalingHandler signalingHandler;
	private Context context;

	@Override
	public IBinder onBind(Intent intent)
	{
		return null;
	}

	@Override
	public void onCreate()
	{
		LogUtils.d("application", "" + createCount++);
		super.onCreate();
		context = this.getApplicationContext();
		String daeHost = WormholeConfig.getHost();
		Integer daePort = WormholeConfig.getPort();
		Integer daeKeepAlive = 5000;
		WHP$Header daeHeader = HeaderProvider.getKeepAliveHeader();

		signalingHandler = new SignalingHandler(this,pushListener);
		SignalingServiceClient client;
		try
		{
			client = new SignalingServiceClient(daeHost, daePort,
					daeHeader, daeKeepAlive);
			client.startSession(signalingHandler, new LogAdapter());
		}
		catch (Exception e)
		{
			// If the client cannot be built or the session fails to start, the error is only
			// printed and the service keeps running without a connection.
			e.printStackTrace();
		}
	}

	@Override
	public void onDestroy()
	{
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId)
	{
		return START_STICKY;
	}

}
