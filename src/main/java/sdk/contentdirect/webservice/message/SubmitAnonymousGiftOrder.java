/*
 * Defines the SubmitAnonymousGiftOrder service call as a request/response pair of public-field
 * holders. A caller gets a Request from createEmptyRequest and fills in the cart, payment, sender
 * and recipient fields. The Request passes the service name to its base class and supplies that
 * base with an empty Response and the Response class. The Response carries back an Order and a
 * signature string.
 */
package sdk.contentdirect.webservice.message;

import java.util.Date;
import java.util.List;

import sdk.contentdirect.webservice.models.AdditionalProperty;
import sdk.contentdirect.webservice.models.Order;
import sdk.contentdirect.webservice.models.PaymentInstrument;
import sdk.contentdirect.webservice.models.ShippingAddress;
import sdk.contentdirect.webservice.models.ShoppingCart;

public class SubmitAnonymousGiftOrder {
    private static String serviceName = "SubmitAnonymousGiftOrder";

    /**
     * Request is an inner (non-static) class, so a throwaway outer instance has to be built before
     * it can be constructed.
     */
    public static Request createEmptyRequest() {
        return new SubmitAnonymousGiftOrder().new Request();
    }

    public class Response extends CoreResponseBase {
        public Response() { ServiceName = serviceName; }

        public Order Order;
        public String OrderSignature;
    }

    public class Request extends CoreRequestBase<Response> {
        public Request() { super(serviceName); }

        @Override
        public Response getEmptyResponse() {
            return new SubmitAnonymousGiftOrder.Response();
        }

        @Override
        public Class<Response> getResponseClass() { return Response.class; }

        public List<AdditionalProperty> AdditionalProperties;
        public String Email;
        public String ExternalOrderNumber;
        public boolean IncludeSignature;
        public Date NotificationDate;
        public List<PaymentInstrument> PaymentInstruments;
        public String RecipientEmail;
        public String RecipientName;
        public List<String> RedemptionCodes;
        public String SenderEmail;
        public String SenderMessage;
        public String SenderName;
        public String ShipToName;
        public ShippingAddress ShippingAddress;
        public Integer ShippingMethodId;
        public ShoppingCart ShoppingCart;
        public Integer SignatureSerializationType;
        public Float ValidationAmount;
        /**
         * Starts true, while the other primitive boolean here, IncludeSignature, starts false;
         * callers must clear it explicitly to send false.
         */
        public boolean SendNotification = true;
    }
}
