package sdk.contentdirect.webservice.models;

import java.util.Date;
import java.util.List;

import sdk.contentdirect.webservice.util.Enumerations;

/**
 * Full subscriber record. Status is stored as a raw Integer behind the StatusEnum accessors.
 */
public class Subscriber {
    /**
     * When the account was anonymized.
     */
    public Date CompletedAnonymization;
    // Unique,number identifying an account in the system
    public Integer Id;
    /**
     * Extra name/value properties of the subscriber.
     */
    public List<AdditionalProperty> AdditionalProperties;
    // The subscriber's email address
    public String Email;
    // The subscriber's first name
    public String FirstName;
    // The subscriber's middle name
    public String MiddleName;
    // The subscriber's last name
    public String LastName;
    /// Extra information tacked onto the end of the subscriber's last name. Ex: Jr; III; etc
    public String SuffixName;
    // The date the account was created
    public Date Created;
    /**
     * Country of the last session.
     */
    public String LastSessionCountry;
    /**
     * Numeric subscriber type code.
     */
    public Integer SubscriberTypeCode;
    // The birth date of the subscriber.
    public Date BirthDate;
    /**
     * Codes for race and gender.
     */
    public Integer Race;
    public Integer Gender;
    /**
     * The subscriber's driver's license number.
     */
    public String DriversLicenseNumber;
    // The state of the driver's license.
    public String DriversLicenseState;
    /**
     * Spending allowed before the limit is reached.
     */
    public Float SpendingLimitAmountRemaining;
    // The date time that the account is due for anonymization.
    public Date ScheduledAnonymization;
    // The phone number that the subscriber can be reached during work hours.
    public String BusinessPhone;
    // The phone number that the subscriber can be reached when they are not working.
    public String HomePhone;
    // If the subscriber can receive text messages on the specified mobile phone.
    public Boolean MobilePhoneSupportsSms;
    /**
     * The subscriber's mobile phone number.
     */
    public String MobilePhone;
    // The subscriber's preferred language
    public String Language;
    // The subscriber will have no real usable data associated with them if this is true.
    public Boolean Anonymous;
    // Indicates whether or not the user can attempt to log in to the site
    public Boolean LoginRevoked;
    // The identifying username for the subscriber
    public String Login;
    /**
     * Times of the last successful and last failed login.
     */
    public Date LastSuccessfulLogin;
    public Date LastFailedLogin;
    // The social security number of the subscriber.
    public String Ssn;
    // The index of the status identifier for the customer
    private Integer Status;
    /**
     * Conversion follows StatusEnum.getEnum, including for a null code.
     */
    public Enumerations.StatusEnum getStatus() { return Enumerations.StatusEnum.getEnum(this.Status);}
    /**
     * Throws if status is null.
     */
    public void setStatus(Enumerations.StatusEnum status) { this.Status = status.getValue(); }
    /**
     * Display name of the status.
     */
    public String StatusName;
    // The subscriber's home country, represented as ISO 3166-1 three-letter Alpha code
    // which is used for tax calculation
    public String HomeCountry;
    /**
     * Numeric type codes.
     */
    public Integer IncomeLevelType;
    public Integer LeadSourceType;
    // The title of the subscriber.
    public String Title;
    // The subscriber's instant message address
    public String InstantMessenger;
    /**
     * Numeric type code of the instant messenger.
     */
    public Integer InstantMessengerType;
    // This flag indicates whether a given subscriber has active subscriptions within the system
    public Boolean HasActiveSubscriptions;
    /**
     * When the terms and conditions were accepted.
     */
    public Date TermsAndConditionsAccepted;
    // Unique identifier sent by the third-party that will be stored and associated with the subscriber's account.
    public String ExternalReference;
    // Contact preferences that have been set for the subscriber
    public List<ContactPreference> ContactPreferences;
    // External authorizations granted to the subscriber.
    public List<ExternalAuthorization> ExternalAuthorizations;
}
