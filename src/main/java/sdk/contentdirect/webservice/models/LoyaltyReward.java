package sdk.contentdirect.webservice.models;

/**
 * Empty model with no fields.
 */
public class LoyaltyReward 
{
}
