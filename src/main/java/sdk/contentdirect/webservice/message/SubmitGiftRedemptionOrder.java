package sdk.contentdirect.webservice.message;

import java.util.List;

import sdk.contentdirect.webservice.models.Address;
import sdk.contentdirect.webservice.models.Order;
import sdk.contentdirect.webservice.models.PaymentInstrument;

public class SubmitGiftRedemptionOrder {
    private static String serviceName = "SubmitGiftRedemptionOrder";

    public static Request createEmptyRequest() {
        return new SubmitGiftRedemptionOrder().new Request();
    }

    public class Response extends CoreResponseBase {
        public Response() {
            ServiceName = serviceName;
        }

        public Order Order;
        public String OrderSignature;
    }

    /**
     * Extends the raw CoreRequestBase, so the response type is not tied to this Response through
     * generics.
     */
    public class Request extends CoreRequestBase {
        public Request() {
            super(serviceName);
        }

        @Override
        public Response getEmptyResponse() {
            return new SubmitGiftRedemptionOrder.Response();
        }

        @Override
        public Class<Response> getResponseClass() {
            return Response.class;
        }

        public String ExternalOrderNumber;
        public boolean IncludeSignature;
        public List<Integer> PaymentInstrumentIds;
        public List<PaymentInstrument> PaymentInstruments;
        /**
         * All flags here are primitives that start false, including RecordPaymentInformation and
         * UseDefaults.
         */
        public boolean RecordPaymentInformation;
        public String RedemptionCode;
        public boolean SendNotification;
        public String ShipToName;
        /**
         * The SDK model Address, as SubmitOrder and PreviewGiftRedemptionOrder use for their
         * ShippingAddress.
         */
        public Address ShippingAddress;
        public Integer ShippingAddressId;
        public Integer ShippingMethodId;
        public Integer SignatureSerializationType;
        public boolean UseDefaults;
    }
}
