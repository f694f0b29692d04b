/*
 * Defines the SubmitGiftOrder service call as a request/response pair of public-field holders. A
 * Request from createEmptyRequest carries the cart, payment, shipping and gift sender/recipient
 * fields. It passes the service name to CoreRequestBase and supplies the base with an empty
 * Response and its class. Unlike the anonymous gift order, it also has PaymentInstrumentIds,
 * ShippingAddressId and two flags that start true.
 */
package sdk.contentdirect.webservice.message;

import java.util.Date;
import java.util.List;

import sdk.contentdirect.webservice.models.AdditionalProperty;
import sdk.contentdirect.webservice.models.Order;
import sdk.contentdirect.webservice.models.PaymentInstrument;
import sdk.contentdirect.webservice.models.ShippingAddress;
import sdk.contentdirect.webservice.models.ShoppingCart;

public class SubmitGiftOrder {
    private static String serviceName = "SubmitGiftOrder";

    public static Request createEmptyRequest() {
        return new SubmitGiftOrder().new Request();
    }

    public class Response extends CoreResponseBase {
        public Response() {
            ServiceName = serviceName;
        }

        public Order Order;
        public String OrderSignature;
    }

    public class Request extends CoreRequestBase<Response> {
        public Request() {
            super(serviceName);
        }

        @Override
        public Response getEmptyResponse() {
            return new SubmitGiftOrder.Response();
        }

        @Override
        public Class<Response> getResponseClass() {
            return Response.class;
        }

        public List<AdditionalProperty> AdditionalProperties;
        public String ExternalOrderNumber;
        public boolean IncludeSignature;
        public Date NotificationDate;
        /**
         * Both PaymentInstrumentIds and PaymentInstruments sit on the request; each list stays
         * null until a caller assigns it.
         */
        public List<Integer> PaymentInstrumentIds;
        public List<PaymentInstrument> PaymentInstruments;
        public String RecipientEmail;
        public String RecipientName;
        public List<String> RedemptionCodes;
        /**
         * Defaults to false here, whereas the anonymous gift order request starts the same field
         * at true.
         */
        public boolean SendNotification;
        public String SenderEmail;
        public String SenderMessage;
        public String SenderName;
        public String ShipToName;
        public ShippingAddress ShippingAddress;
        public Integer ShippingAddressId;
        public Integer ShippingMethodId;
        public ShoppingCart ShoppingCart;
        public Integer SignatureSerializationType;
        public Float ValidationAmount;
        /**
         * RecordPaymentInformation and UseDefaults start true; every other boolean in this request
         * starts false.
         */
        public boolean RecordPaymentInformation = true;
        public boolean UseDefaults = true;
    }
}
