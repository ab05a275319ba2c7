/*
 * Receives the device location from the Baidu location SDK and stores its city as defaultCity,
 * which the suggestion search uses. It falls back to 北京 when the city is null or empty.
 */
package com.garravik.photographer.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

class WriteAddressLocationListener implements BDLocationListener{
    final WriteAddressActivity activity;

    WriteAddressLocationListener(WriteAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        activity.defaultCity = location.getCity();
        if (activity.defaultCity == null || "".equals(activity.defaultCity)) {
            activity.defaultCity = "北京";
        }
    }
}
