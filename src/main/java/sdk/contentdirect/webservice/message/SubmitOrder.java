/*
 * Defines the SubmitOrder service call as a request/response pair of public-field holders. A
 * Request from createEmptyRequest carries the cart, stored or new payment instruments, shipping
 * details and captcha strings. It passes the service name to CoreRequestBase and supplies an empty
 * Response and the Response class. The Response holds a ContextId, an Order and a signature.
 */
package sdk.contentdirect.webservice.message;

import java.util.List;

import sdk.contentdirect.webservice.models.AdditionalProperty;
import sdk.contentdirect.webservice.models.Address;
import sdk.contentdirect.webservice.models.Order;
import sdk.contentdirect.webservice.models.PaymentInstrument;
import sdk.contentdirect.webservice.models.ShoppingCart;

public class SubmitOrder {
    private static String serviceName = "SubmitOrder";

    public static Request createEmptyRequest() {
        return new SubmitOrder().new Request();
    }

    public class Response extends CoreResponseBase {
        public Response() {
            ServiceName = serviceName;
        }

        /**
         * This response has a ContextId, which the anonymous and gift order responses lack.
         */
        public String ContextId;
        public Order Order;
        public String OrderSignature;
    }

    public class Request extends CoreRequestBase<Response> {
        public Request() {
            super(serviceName);
        }

        @Override
        public Response getEmptyResponse() {
            return new SubmitOrder.Response();
        }

        @Override
        public Class<Response> getResponseClass() {
            return Response.class;
        }

        public List<AdditionalProperty> AdditionalProperties;
        /**
         * CaptchaChallenge and CaptchaResponse are independent fields; nothing here checks that
         * both are set together.
         */
        public String CaptchaChallenge;
        public String CaptchaResponse;
        public String ExternalOrderNumber;
        public boolean IncludeSignature;
        public List<Integer> PaymentInstrumentIds;
        public List<PaymentInstrument> PaymentInstruments;
        public boolean RecordPaymentInformation;
        public List<String> RedemptionCodes;
        /**
         * A boxed Boolean, so it stays null when unset and can be told apart from an explicit
         * false, unlike the primitive flags around it.
         */
        public Boolean SendNotification;
        public String ShipToName;
        /**
         * Uses the models Address type, not the ShippingAddress type used by the anonymous order
         * requests.
         */
        public Address ShippingAddress;
        public Integer ShippingAddressId;
        public Integer ShippingMethodId;
        public ShoppingCart ShoppingCart;
        public Integer SignatureSerializationType;
        public boolean UseDefaults;
        public Float ValidationAmount;
    }
}
