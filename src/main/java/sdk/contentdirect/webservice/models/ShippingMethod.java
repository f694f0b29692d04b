package sdk.contentdirect.webservice.models;

/**
 * One shipping option; ShippingCost is a whole Integer.
 */
public class ShippingMethod {
    // Represents the carrier of the movie
    public String Provider;
    // Represents the ID for this shipping method
    public Integer Id;
    // Represents the calculated shipping cost
    public Integer ShippingCost;
    // Represents the carrier's name for the shipping method
    public String ProviderMethod;
    //Represents the description from the carrier
    public String ProviderMethodDescription;
    // Represents the publisher's name for the shipping method
    public String Name;
    // Represents the publisher's description for the shipping method
    public String Description;
    // Represents the publisher's stored terms and conditions for this shipping method
    public String TermsAndConditions;
    // Indicates if tracking number information is expected from the carrier for this shipping method
    public boolean TrackingEnabled;
}
