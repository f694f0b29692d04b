/*
 * Public-field holder of PayPal account details: token, payer id, user name and currency.
 */
package sdk.contentdirect.webservice.models;

public class PayPalAccount
{
    public String PayPalToken;

    public String PayerId;

    public String UserName;

    public String Currency;
}
