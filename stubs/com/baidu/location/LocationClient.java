// Stand-in for Baidu location (a device): after start() it reports, on the main looper, the city set by setCity; none set, no fix.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
	private static volatile String city;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private boolean started;

	/** Test/start hook: the city the device is in (null: no fix). */
	public static void setCity(String value) {
		city = value;
	}

	public LocationClient(Context context) {
	}

	/**
	 * Ignores the options; Baidu's client applies them to its fixes.
	 */
	public void setLocOption(LocationClientOption option) {
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void start() {
		started = true;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (!started || city == null) {
					return;
				}
				BDLocation location = new BDLocation(city);
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					listener.onReceiveLocation(location);
				}
			}
		});
	}

	public void stop() {
		started = false;
	}
}
