/*
 * Baidu location callback that stores the located city as HomeTakeFragment's default city, falling
 * back to 北京 when the city is null or empty.
 */
package com.garravik.photographer.fragment;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class LocationReceiver implements BDLocationListener {
	final HomeTakeFragment fragment;

	LocationReceiver(HomeTakeFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceiveLocation(BDLocation location) {
		String city = location.getCity();
		fragment.defaultCity = city == null || "".equals(city) ? "北京" : city;
	}
}
