package sdk.contentdirect.webservice.models;

//Represents a particular subscribers attribute value for a given service
public class ServiceAttributeValue {
    // The value of the given service attribute.
    public String Value;
    // Unique identifier for the service attribute.
    public int ServiceAttributeId;
    // Name of the service attribute.
    public String ServiceAttributeName;
    // Unique identifier for the subscriber service.
    public int ServiceId;
    // Name of the subscriber service.
    public String ServiceIdentifierName;
    // Is this the identifier for the service.
    public boolean IsServiceIdentifier;
}
