/*
 * Defines the SubmitRemoveOrder service call as a request/response pair of public-field holders.
 * createEmptyRequest yields a Request that names the item ids to remove, a reason code and a
 * subscription id, alongside payment and signature options. It passes the service name to
 * CoreRequestBase and supplies an empty Response and its class. The Response returns a ContextId,
 * an Order and a signature.
 */
package sdk.contentdirect.webservice.message;

import java.util.List;

import sdk.contentdirect.webservice.models.AdditionalProperty;
import sdk.contentdirect.webservice.models.Order;
import sdk.contentdirect.webservice.models.PaymentInstrument;

public class SubmitRemoveOrder {
    private static String serviceName = "SubmitRemoveOrder";

    public static Request createEmptyRequest() {
        return new SubmitRemoveOrder().new Request();
    }

    public class Response extends CoreResponseBase {
        public Response() {
            ServiceName = serviceName;
        }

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
            return new SubmitRemoveOrder.Response();
        }

        @Override
        public Class<Response> getResponseClass() {
            return Response.class;
        }

        public List<AdditionalProperty> AdditionalProperties;
        public String ExternalOrderNumber;
        public boolean IncludeSignature;
        public List<Integer> PaymentInstrumentIds;
        public List<PaymentInstrument> PaymentInstruments;
        public boolean RecordPaymentInformation;
        /**
         * RemoveItemIds, RemoveReasonCode and SubscriptionId set this request apart from
         * SubmitOrder; all three are null until assigned.
         */
        public List<Integer> RemoveItemIds;
        public Integer RemoveReasonCode;
        /**
         * A boxed Boolean: it is null when untouched, which is distinct from false.
         */
        public Boolean SendNotification;
        public Integer SignatureSerializationType;
        public Integer SubscriptionId;
        public boolean UseDefaults;
        public Float ValidationAmount;
    }
}
