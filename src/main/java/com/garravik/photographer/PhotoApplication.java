package com.garravik.photographer;

import android.app.Application;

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
	}
}
