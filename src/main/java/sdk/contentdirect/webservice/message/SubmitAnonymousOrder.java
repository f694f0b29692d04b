/*
 * Defines the SubmitAnonymousOrder service call as a request/response pair of public-field
 * holders. createEmptyRequest yields a Request, which hands the service name to CoreRequestBase
 * and supplies the base with an empty Response and its class. The fields match the anonymous gift
 * order but have no sender, recipient or notification-date fields.
 */
package sdk.contentdirect.webservice.message;

import java.util.List;

import sdk.contentdirect.webservice.models.AdditionalProperty;
import sdk.contentdirect.webservice.models.Order;
import sdk.contentdirect.webservice.models.PaymentInstrument;
import sdk.contentdirect.webservice.models.ShippingAddress;
import sdk.contentdirect.webservice.models.ShoppingCart;

public class SubmitAnonymousOrder {
    private static String serviceName = "SubmitAnonymousOrder";

    /**
     * The outer instance exists only so the inner Request can be attached to it.
     */
    public static Request createEmptyRequest() {
        return new SubmitAnonymousOrder().new Request();
    }

    public class Response extends CoreResponseBase {
        public Response() { ServiceName = serviceName; }

        public Order Order;
        public String OrderSignature;
    }

    public class Request extends CoreRequestBase<Response> {
        public Request() {
            super(serviceName);
        }

        @Override
        public Response getEmptyResponse() {
            return new SubmitAnonymousOrder.Response();
        }

        @Override
        public Class<Response> getResponseClass() {
            return Response.class;
        }

        public List<AdditionalProperty> AdditionalProperties;
        public String Email;
        public String ExternalOrderNumber;
        /**
         * A primitive boolean, so it is false when left unset.
         */
        public boolean IncludeSignature;
        public List<PaymentInstrument> PaymentInstruments;
        public List<String> RedemptionCodes;
        public String ShipToName;
        public ShippingAddress ShippingAddress;
        public Integer ShippingMethodId;
        public ShoppingCart ShoppingCart;
        public Integer SignatureSerializationType;
        public Float ValidationAmount;
        /**
         * The only field here with an initial value; it starts true rather than false.
         */
        public boolean SendNotification = true;
    }
}
