/*
 * Builds, once per process on first use, the two push headers: a plain one and a copy with the
 * keep-alive flag set. Both carry the package name, the same user agent and one device id, which
 * is used as both guid and device token. The id is the Wi-Fi MAC address joined to the package
 * name with a "-".
 */
package com.garravik.photographer.receiver;

import android.content.Context;
import android.net.wifi.WifiManager;

import com.garravik.photographer.PhotoApplication;

import org.prinelix.wormhole.whp.WHP$Header;

final class HeaderConfig
{
	/**
	 * Declared above the headers because static fields initialise in order and both builders read
	 * this value.
	 */
	private static final String deviceId = buildDeviceId();
	static final WHP$Header header = WHP$Header.newBuilder()
			.setPackageName(PhotoApplication.getInstance().getPackageName())
			.setGuid(deviceId)
			.setDeviceToken(deviceId)
			.setUserAgent("whp-a-1.0.0")
			.build();
	static final WHP$Header keepAliveHeader = WHP$Header.newBuilder()
			.setKeepAlive(true)
			.setPackageName(PhotoApplication.getInstance().getPackageName())
			.setGuid(deviceId)
			.setDeviceToken(deviceId)
			.setUserAgent("whp-a-1.0.0")
			.build();
	private static String buildDeviceId()
	{
		WifiManager wifi = (WifiManager) PhotoApplication.getInstance().getSystemService(Context.WIFI_SERVICE);
		String address = wifi.getConnectionInfo().getMacAddress();
		// When no MAC address is reported, a fixed string is used so the id is never built from
		// null.
		if (address == null)
		{
			address = "01:01:01:01:01";
		}

		return address + "-" + PhotoApplication.getInstance().getPackageName();
	}
}
