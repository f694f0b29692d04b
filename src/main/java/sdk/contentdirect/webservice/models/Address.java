/*
 * Data holder for a postal address with flags and timestamps; its status is kept as a raw integer
 * and exposed only through StatusEnum accessors.
 */
package sdk.contentdirect.webservice.models;

import java.util.Date;

import sdk.contentdirect.webservice.util.Enumerations.StatusEnum;

public class Address {
    public Integer Id;
    public String Name;
    public String LineOne;
    public String LineTwo;
    public String City;
    public String State;
    public String PostalCode;
    public String GeoCode;
    public String Country;
    public String PhoneNumber;
    public String ShipToName;
    public Integer Latitude;
    public Integer Longitude;
    public String County;
    /**
     * Raw status code, read and written only through getStatus and setStatus.
     */
    private Integer Status;
    public boolean Verified;
    public boolean Locked;
    public boolean Verifiable;
    public boolean DefaultBilling;
    public boolean DefaultShipping;
    public Date Created;
    public Date Modified;
    public String StatusName;

    public StatusEnum getStatus(){
        return StatusEnum.getEnum(Status);
    }

    /**
     * status must be non-null, because its value is read without a check.
     */
    public void setStatus(StatusEnum status){
        Status = status.getValue();
    }

}
