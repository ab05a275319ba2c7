/*
 * Keeps a static reference to the running Application, set in onCreate, and starts the push
 * service at launch; getInstance returns null if it is called before onCreate has run.
 */
package com.garravik.photographer;

import android.app.Application;
import android.content.Intent;

import com.garravik.photographer.receiver.PushNotificationService;

/**
 * The application: keeps the one instance for code that has no Context at hand.
 */
public class PhotoApplication extends Application {
	private static PhotoApplication instance;

	public static PhotoApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
		// 推送服务随应用启动，保持与推送服务器的连接
		startService(new Intent(this, PushNotificationService.class));
	}
}
