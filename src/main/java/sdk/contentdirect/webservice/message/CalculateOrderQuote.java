/*
 * Request and response messages for the CalculateOrderQuote service. createEmptyRequest builds a
 * Request, which passes the service name to its base constructor. getEmptyResponse and
 * getResponseClass let the client create or type a matching Response. The Response constructor
 * stamps that same name into ServiceName, so both sides of the call carry one shared identifier.
 */
package sdk.contentdirect.webservice.message;

import java.util.List;

import sdk.contentdirect.webservice.models.InvalidCouponRedemption;
import sdk.contentdirect.webservice.models.OrderQuote;
import sdk.contentdirect.webservice.models.PaymentInstrument;
import sdk.contentdirect.webservice.models.ShippingAddress;
import sdk.contentdirect.webservice.models.ShippingMethod;
import sdk.contentdirect.webservice.models.ShoppingCart;
import sdk.contentdirect.webservice.models.SubscriptionPreviewQuote;
import sdk.contentdirect.webservice.models.SubscriptionThumbnail;

/**
 * <p>
 * 	
 *		Computes a quote for the current subscriber's active shopping cart.	This call can also be used without an active shopping cart to calculate the shipping and tax for a valid address.	As with all calls related to shopping, this one requires an active session.
 *
 * </p>
 */
@SuppressWarnings({"CanBeFinal", "UnusedDeclaration"})
public class CalculateOrderQuote
    {
    // Single name shared by Request and Response, so the request key and the reported ServiceName
    // always agree.
    private static String serviceName = "CalculateOrderQuote";

    // An inner, non-static class, so every instance needs an enclosing CalculateOrderQuote, which
    // createEmptyRequest supplies.
    public class Request extends CoreRequestBase<Response>
        {
        public Request()
            {
            super(serviceName);
            }

        /**
         * Gives the client a blank Response of the exact type to fill, matching the generic
         * parameter passed to CoreRequestBase.
         */
        @Override
        public Response getEmptyResponse()
            {
            return new Response();
            }

        @Override
        public Class<Response> getResponseClass()
            {
            return Response.class;
            }

        public ShippingAddress ShippingAddress;
        public String ShipToName;
        public List<PaymentInstrument> PaymentInstruments;
        public List<Integer> PaymentInstrumentIds;
        public List<String> RedemptionCodes;
        public ShoppingCart ShoppingCart;
        public Integer ShippingMethodId;
        public String ShippingCountry;
        public String CaptchaResponse;
        public String CaptchaChallenge;
        public Integer ShippingAddressId;
        public Float ValidationAmount;
        /**
         * These primitive flags carry their defaults unless the caller changes them. A new request
         * computes shipping and taxes, records payment information and uses defaults. Gift,
         * shipping-method listing and subscription previews are off.
         */
        public boolean CalculateShipping = true;
        public boolean Gift = false;
        public boolean CalculateTaxes = true;
        public boolean IncludeShippingMethods = false;
        public boolean RecordPaymentInformation = true;
        public boolean ReturnSubscriptionPreviews = false;
        public boolean UseDefaults = true;
        }

    public class Response extends CoreResponseBase
        {
        public Response()
            {
            // Stamped here so each Response carries its service name. PartialClientDelegate passes
            // response.ServiceName to OnSingleCallSuccess.
            ServiceName = serviceName;
            }

        public OrderQuote Quote;
        public String ContextId;
        public List<String> InvalidRedemptionCodes;
        public List<SubscriptionPreviewQuote> SubscriptionQuotes;
        public List<ShippingMethod> ShippingMethods;
        public List<InvalidCouponRedemption> InvalidCouponRedemption;
        public List<PaymentInstrument> PaymentInstruments;
        public List<SubscriptionThumbnail> ReferencedSubscriptions;
        public ShippingAddress ShippingAddress;
        /**
         * A primitive boolean, so it reads false unless a value is assigned.
         */
        public boolean AmountValid;
        public Float AmountRequired;
        }

    public static Request createEmptyRequest()
        {
        // A throwaway outer instance exists only to satisfy the inner-class constructor; the
        // Request keeps no state from it.
        return (new CalculateOrderQuote()).new Request();
        }
    }
