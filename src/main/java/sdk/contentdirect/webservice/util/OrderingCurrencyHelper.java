/*
 * Resolves currency and payment instrument codes against lists of Code entries set after
 * construction, and formats amounts as currency strings. Both lookups return null until the
 * matching setter has received a list, so the lists must be set first. formattedCurrencyString is
 * static and needs neither list.
 */
package sdk.contentdirect.webservice.util;

import android.content.Context;

import java.text.NumberFormat;
import java.util.Currency;
import java.util.List;
import java.util.Locale;
import java.util.logging.Level;

import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.webservice.models.AdditionalProperty;
import sdk.contentdirect.webservice.models.Code;

public class OrderingCurrencyHelper
{
    public static final String         LOG_TAG                      = "OrderingCurrencyHelper" ;
    public static final String         CURRENCY_REQUEST             = "currency_request" ;
    public static final String         PAYMENT_INSTRUMENT_REQUEST   = "payment_instrument_request" ;
    public static final String CULTURE_CODE = "culture_code" ;
    public static final String         CURRENCY_SYMBOL              = "currency_symbol" ;

    private List<Code>        currencies ;
    private List<Code>        paymentInstruments ;

    private Context      context ;

    public OrderingCurrencyHelper(Context context)
    {
        this.context = context ;

        this.currencies = null ;
        this.paymentInstruments = null ;
    }

    public void setCurrencies(List<Code> currencies)
    {
        this.currencies = currencies ;
    }

    public void setPaymentInstruments(List<Code> paymentInstruments)
    {
        this.paymentInstruments = paymentInstruments ;
    }

    /**
     * Takes the first currency whose Value matches case-insensitively and returns the Value of its
     * first additional property keyed by CULTURE_CODE. It returns null when nothing matches, when
     * the match has no such property, or when no list is set.
     */
    public String locateCorrectCurrencyString(String currencyString)
    {
        if (currencies != null)
        {
            for (Code cc : currencies)
            {
                if (cc.Value.equalsIgnoreCase(currencyString))
                {
                    List<AdditionalProperty> entries = cc.AdditionalProperties ;
                    for (AdditionalProperty ap : entries)
                    {
                        if(ap.Key.equalsIgnoreCase(CULTURE_CODE))
                            return ap.Value ;
                    }
                }
            }
        }
        else
        {
            SdkLog.getLogger().log( Level.FINE, "Error locating currency codes file" );
            return null ;        // error occurred or not ready yet
        }
        return null ;
    }

    public String locateSupportedPaymentInstruments(Integer paymentInstrument)
    {
        if (paymentInstruments != null && paymentInstrument != null)
        {
            for (Code cc : paymentInstruments)
            {
                // Each Value is parsed as a decimal integer, so a non-numeric Value makes
                // Integer.valueOf throw NumberFormatException. The Name of the first entry whose
                // number equals the argument is returned.
                Integer piValue = Integer.valueOf(cc.Value) ;
                if (piValue != null && piValue.intValue() == paymentInstrument.intValue())
                    return cc.Name ;
            }
        }
        else
        {
            SdkLog.getLogger().log( Level.FINE, "Error locating payment instrument display name" );
            return null ;        // error occurred or not ready yet
        }
        return null ;
    }

    public static String formattedCurrencyString(String currencyCode, Float amountInDollars)
    {
    	if(currencyCode == null || amountInDollars == null)
    	{
    		return null ;
    	}
        // Formatting starts from the device's default locale, which sets the grouping and symbol
        // placement.
        NumberFormat nf = NumberFormat.getCurrencyInstance(Locale.getDefault());
        try {
            Currency c = Currency.getInstance(currencyCode);
            nf.setCurrency(c);
        } catch (Exception ex) {
            // Currency.getInstance rejects codes that are not ISO 4217. That failure is only
            // logged, and the amount is then formatted in the default locale's own currency.
            SdkLog.getLogger().log( Level.FINE, "Illegal Argument Exception, input currency code is not 3-letter alphabetic code" );
        }

        return nf.format(amountInDollars);
    }
}
