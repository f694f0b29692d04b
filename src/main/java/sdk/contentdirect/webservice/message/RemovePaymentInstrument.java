/*
 * Request/response pair for the RemovePaymentInstrument service. The Request names one payment
 * instrument by Id, and the Response adds nothing beyond CoreResponseBase.
 */
package sdk.contentdirect.webservice.message;

public class RemovePaymentInstrument {
    private static String serviceName = "RemovePaymentInstrument";

    public static Request createEmptyRequest() {
        return (new RemovePaymentInstrument()).new Request();
    }

    public class Request extends CoreRequestBase<RemovePaymentInstrument.Response> {

        public Request() {
            super(RemovePaymentInstrument.serviceName);
        }

        @Override
        public Class<RemovePaymentInstrument.Response> getResponseClass() {
            return RemovePaymentInstrument.Response.class;
        }
        @Override
        public RemovePaymentInstrument.Response getEmptyResponse() {return new RemovePaymentInstrument.Response();}
        /**
         * Boxed Integer, so it is null until a caller sets the instrument to remove.
         */
        public Integer Id;
    }

    /**
     * Has no fields of its own, so the outcome is read from the base response only.
     */
    public class Response extends CoreResponseBase {
        public Response() {
            super();
            ServiceName = RemovePaymentInstrument.serviceName;
        }

    }

}
