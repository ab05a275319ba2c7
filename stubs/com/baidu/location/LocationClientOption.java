// Stand-in for Baidu location: options the app sets; the device stand-in ignores them.
package com.baidu.location;

public class LocationClientOption {
	public enum LocationMode {
		Hight_Accuracy
	}

	/**
	 * These setters keep nothing, unlike Baidu's, which store each option.
	 */
	public void setOpenGps(boolean open) {
	}

	public void setLocationMode(LocationMode mode) {
	}

	public void setAddrType(String type) {
	}

	public void setCoorType(String type) {
	}

	public void setProdName(String name) {
	}
}
