/*
 * Describes a device download entry: the device's identity, nickname and type, and when the entry
 * was added and ended.
 */
package sdk.contentdirect.webservice.models;

import java.util.Date;

public class BlockingDownloads {
    public String DeviceId;
    public String DeviceTypeName;
    public String DeviceNickname;
    public Date Added;
    public Date Ended;
    public Integer PhysicalDeviceId;
}
