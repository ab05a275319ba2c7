/*
 * Holds one device's identifiers with a timestamp and a checksum. Each field has a setter, and all
 * but the checksum have a getter, so the checksum can be set but not read through this class.
 */
package com.ta.utdid2.device;

public class DeviceInfo {
    private String utdid;
    private String imei;
    private String imsi;
    private String deviceId;
    private long timestamp;
    private long checkSum;

    public String getUtdid() { return utdid; }
    public void setUtdid(String utdid) { this.utdid = utdid; }
    public String getImei() { return imei; }
    public void setImei(String imei) { this.imei = imei; }
    public String getImsi() { return imsi; }
    public void setImsi(String imsi) { this.imsi = imsi; }
    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public long getTimestamp() { return timestamp; }
    public void setTimestamp(long timestamp) { this.timestamp = timestamp; }
    public void setCheckSum(long checkSum) { this.checkSum = checkSum; }
}
