package sdk.contentdirect.webservice.models;

import java.util.Date;

import sdk.contentdirect.webservice.util.Enumerations;

/**
 * A subscriber shipping address. Status is stored as a raw Integer and exposed through the
 * StatusEnum accessors.
 */
public class ShippingAddress {
    // Unique,number identifying an account shipping address
    public Integer Id;
    // name for the shipping address. Ex: My home
    public String Name;

    /**
     * Whether the address is locked.
     */
    public boolean Locked;

    // Name of the person who is the primary recipient of the shipping address
    public String ShipToName;

    // Phone number of the person who is the primary recipient of the shipping address
    public String PhoneNumber;
    // First address line for the shipping address
    public String LineOne;
    // Second address line for the shipping address
    public String LineTwo;
    /**
     * City of the shipping address.
     */
    public String City;
    public String State;
    public String County;
    public String PostalCode;
    public String Country;
    //The verification status of the address
    public boolean Verified;
    // Indicates that the address can be verified.
    public boolean Verifiable;
    // true if this address is the default billing address for the subscriber, false otherwise
    public boolean DefaultBilling;
    // true if this shipping address is the default address for the subscriber, false otherwise
    public boolean DefaultShipping;
    /**
     * Display name of the status.
     */
    public String StatusName;
    // service provided identifies the geographically unique location
    public String GeoCode;
    /**
     * When the address was created.
     */
    public java.util.Date Created;
    public java.util.Date Modified;

    /**
     * Stored as whole Integer values.
     */
    public Integer Latitude;
    public Integer Longitude;
    private Integer Status;
    /**
     * Converts the stored code; the result for a null or unknown code depends on
     * StatusEnum.getEnum.
     */
    public Enumerations.StatusEnum getStatus() { return Enumerations.StatusEnum.getEnum(this.Status);}
    /**
     * Throws if status is null.
     */
    public void setStatus(Enumerations.StatusEnum status) { this.Status = status.getValue(); }
}
