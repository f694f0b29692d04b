/*
 * Defines the UpdatePaymentInstrument service call. The Request sends a PaymentInstrument with an
 * optional validation amount and currency and an ApplyToSubscriptions flag. The Response returns a
 * PaymentInstrument.
 */
package sdk.contentdirect.webservice.message;

import sdk.contentdirect.webservice.models.PaymentInstrument;

public class UpdatePaymentInstrument {
    private static String serviceName = "UpdatePaymentInstrument";

    public static Request createEmptyRequest() {
        return new UpdatePaymentInstrument().new Request();
    }

    public class Response extends CoreResponseBase {
        public Response() {
            ServiceName = serviceName;
        }

        public PaymentInstrument PaymentInstrument;
    }

    public class Request extends CoreRequestBase<Response> {
        public Request() {
            super(serviceName);
        }

        @Override
        public Response getEmptyResponse() {
            return new UpdatePaymentInstrument.Response();
        }

        @Override
        public Class<Response> getResponseClass() {
            return Response.class;
        }

        /**
         * A primitive flag that is false unless set.
         */
        public boolean ApplyToSubscriptions;
        public PaymentInstrument PaymentInstrument;
        /**
         * ValidationAmount and ValidationCurrency are independent nullable fields; nothing here
         * requires them to be set together.
         */
        public Float ValidationAmount;
        public String ValidationCurrency;
    }
}
