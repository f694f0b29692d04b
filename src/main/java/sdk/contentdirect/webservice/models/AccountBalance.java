/*
 * Data holder for an account balance: the amount with its currency and brandable currency fields.
 */
package sdk.contentdirect.webservice.models;

public class AccountBalance {
    public String Currency;
    public Float Amount;
    public Integer BrandableCurrency;
    public String BrandableCurrencyName;
}
