/*
 * Describes a physical device as public fields, with its status stored as a raw integer that is
 * exposed only through StatusEnum accessors.
 */
package sdk.contentdirect.webservice.models;

import java.util.Date;

import sdk.contentdirect.webservice.util.Enumerations;

public class PhysicalDevice {

    public String ActivationKey;
    public Date AddDate;
    public String AuthenticationKey;
    public String DeviceId;
    public Integer DeviceTypeCode;
    public String DeviceTypeName;
    public Integer Id;
    public Date ModDate;
    public Integer PhysicalDeviceTypeCode;
    public Integer ProductLobCode;
    public String SerialNumber;
    /**
     * Raw status code; read and written through getStatus and setStatus.
     */
    private Integer Status;
    public String StatusName;

    public Enumerations.StatusEnum getStatus() {
        return Enumerations.StatusEnum.getEnum(Status);
    }

    /**
     * status must be non-null because getValue is called on it.
     */
    public void setStatus( Enumerations.StatusEnum status ) {
        Status = status.getValue();
    }
}
