/*
 * Declares the RetrieveWallet call. The request selects currency options and whether account
 * balances are returned. The response lists balances, payment instruments and the available
 * payment instrument type options.
 */
package sdk.contentdirect.webservice.message;

import java.util.List;

import sdk.contentdirect.webservice.models.AccountBalance;
import sdk.contentdirect.webservice.models.PaymentInstrument;
import sdk.contentdirect.webservice.models.PaymentInstrumentTypeOption;

public class RetrieveWallet
{
    private static String SERVICE_NAME = "RetrieveWallet";


    public class Response extends CoreResponseBase
    {
        public Response() { ServiceName = SERVICE_NAME; }
        public List<AccountBalance> AccountBalances;
        public List<PaymentInstrumentTypeOption> AvailableTypes;
        public String ContextId;
        public List<PaymentInstrument> PaymentInstruments;
    }
    public class Request extends CoreRequestBase<Response>
    {
        public Request() {super(SERVICE_NAME);}
        public Integer BradableCurrency;
        public String Currency;
        /**
         * Primitive booleans start as false and can never be null. The Integer and String fields
         * above, by contrast, stay null until assigned.
         */
        public boolean EnforeSessionCountry;
        public boolean ReturnAccountBalances;
        @Override
        public Response getEmptyResponse() { return new Response(); }
        @Override
        public Class<Response> getResponseClass() { return Response.class; }
    }
    public static Request createEmptyRequest() { return new RetrieveWallet().new Request(); }
}
