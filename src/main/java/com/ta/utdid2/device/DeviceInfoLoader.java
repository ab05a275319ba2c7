/*
 * Builds and caches one DeviceInfo per process. getDeviceInfo returns the cached object if there
 * is one. Otherwise loadDeviceInfo reads the utdid under LOCK, adds IMEI, IMSI and the current
 * time, and stores a checksum of those fields. A null result, from a null context or an empty
 * utdid, is also written to the cache, so the next call with a context tries loading again.
 */
package com.ta.utdid2.device;

import android.content.Context;

import com.ta.utdid2.common.utils.PhoneInfo;
import com.ta.utdid2.common.utils.StringUtils;

import java.util.zip.Adler32;

public class DeviceInfoLoader {

    private static DeviceInfo cachedDeviceInfo = null;
    static final Object LOCK = new Object();
    static String cachedUtdid = "";

    /**
     * Formats utdid, IMEI, timestamp, IMSI and device id into one string and returns the Adler32
     * value of its default-charset bytes. Gives 0 for null info or an empty formatted string.
     */
    static long computeChecksum(DeviceInfo info) {
        if (info != null) {
            String v = String.format("", new Object[]{info.getUtdid(), info.getImei(), Long.valueOf(info.getTimestamp()), info.getImsi(), info.getDeviceId()});
            if (!StringUtils.isEmpty(v)) {
                Adler32 adler32 = new Adler32();
                adler32.reset();
                adler32.update(v.getBytes());
                return adler32.getValue();
            }
        }
        return 0;
    }

    private static DeviceInfo loadDeviceInfo(Context ctx) {
        if (ctx != null) {
            DeviceInfo info = new DeviceInfo();
            synchronized (LOCK) {
                String utdid = UTUtdid.instance(ctx).getValue();
                if (!StringUtils.isEmpty(utdid)) {
                    // Only one trailing newline is dropped, so "id\n\n" keeps one.
                    if (utdid.endsWith("\n")) {
                        utdid = utdid.substring(0, utdid.length() - 1);
                    }
                    info = new DeviceInfo();
                    long now = System.currentTimeMillis();
                    String imei = PhoneInfo.getImei(ctx);
                    String imsi = PhoneInfo.getImsi(ctx);
                    info.setImei(imei);
                    info.setDeviceId(imei);
                    info.setTimestamp(now);
                    info.setImsi(imsi);
                    info.setUtdid(utdid);
                    info.setCheckSum(computeChecksum(info));
                } else {
                    return null;
                }
            }
            return info;
        }
        return null;
    }

    /**
     * Being static synchronized, concurrent first calls load only once. Once a value is cached,
     * the ctx of later calls is ignored.
     */
    public static synchronized DeviceInfo getDeviceInfo(Context ctx) {
        DeviceInfo ret;
        if (cachedDeviceInfo != null) {
            ret = cachedDeviceInfo;
        } else if (ctx != null) {
            ret = loadDeviceInfo(ctx);
            cachedDeviceInfo = ret;
        } else {
            ret = null;
        }
        return ret;
    }
}
