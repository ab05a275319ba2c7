/*
 * Both getters share one TelephonyManager lookup and differ only in the identifier requested.
 */
package com.ta.utdid2.common.utils;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * IMEI and IMSI; null where the system refuses them.
 */
public class PhoneInfo {
    public static String getImei(Context ctx) {
        try {
            return telephony(ctx).getDeviceId();
        } catch (SecurityException e) {
            // Only a SecurityException is turned into null; anything else the telephony call
            // throws passes to the caller.
            return null;
        }
    }

    public static String getImsi(Context ctx) {
        try {
            return telephony(ctx).getSubscriberId();
        } catch (SecurityException e) {
            return null;
        }
    }

    private static TelephonyManager telephony(Context ctx) {
        return (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
