package sdk.contentdirect.webservice.models;

import java.util.Date;
import java.util.List;

public class SessionSummary {
    // Unique identifier associated with the subscriber
    public Integer SubscriberId;
    //Indicates the date/time of the last successful Sign In for the logged in subscriber. A newly created subscriber will have no logins associated with their identity so this will return null
    public Date LastSuccessfulLogin;
    /**
     * Numeric subscriber type code.
     */
    public Integer SubscriberTypeCode;
    // Subscriber's login name.
    public String Login;
    // Subscriber's email address.
    public String Email;
    // Title of the subscriber.
    public String Title;
    // Subscriber's first name.
    public String FirstName;
    /// Subscriber's middle name.
    public String MiddleName;
    // Subscriber's last name.
    public String LastName;
    // Extra information tacked onto the end of the subscriber's last name. Ex: Jr; III; etc
    public String SuffixName;
    // The subscriber's home country, represented as ISO 3166-1 three-letter Alpha code which is used for tax calculation
    public String HomeCountry;
    // Indicates the subscribers language/culture and will determine the language/culture that the
    // subscriber will be shown throughout the applications.
    public String SubscriberLanguage;
    // Number of items in the subscriber's shopping cart
    public Integer ShoppingCartItemCount;
    // Represents whether or not the customer has accepted the terms and conditions of the site.
    // A null value indicates that they have not accepted the terms.
    public Date TermsAndConditionsAccepted;
    /**
     * Reference to the subscriber in an external system.
     */
    public String SubscriberExternalReference;
    /**
     * Whether the account is linked to UV.
     */
    public boolean UvLinked;
    /**
     * Household settings for this member.
     */
    public HouseholdMemberSettings HouseholdMemberSettings;
    // Indicates if the current user is using a temporarily issued password
    // and is expected to change their password maybe at next logon.
    public boolean PasswordTemporary;
    /**
     * External authorizations held by the subscriber.
     */
    public List<ExternalAuthorizations> ExternalAuthorizations;
}
