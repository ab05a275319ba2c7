/*
 * Returns the device's utdid from the shared DeviceInfo, or a fixed constant when nothing loads or
 * the utdid is empty.
 */
package com.ta.utdid2.device;

import android.content.Context;

import com.ta.utdid2.common.utils.StringUtils;

public class DeviceIdHelper {

    public static String getUtdid(Context ctx) {
        DeviceInfo di = DeviceInfoLoader.getDeviceInfo(ctx);
        if (di == null || StringUtils.isEmpty(di.getUtdid())) {
            return "ffffffffffffffffffffffff";
        }
        return di.getUtdid();
    }
}
