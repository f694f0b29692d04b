/*
 * Describes the call that fetches one payment instrument by its Id. The Request carries the Id and
 * names the operation. The Response, tagged with the same operation name, holds the returned
 * PaymentInstrument. createEmptyRequest builds the outer instance needed to create the inner
 * Request.
 */
package sdk.contentdirect.webservice.message;

import sdk.contentdirect.webservice.models.PaymentInstrument;

public class RetrievePaymentInstrument {
    private static String paymentInstrumentOperation = "RetrievePaymentInstrument";

    /**
     * @return Request
     */
    public static Request createEmptyRequest()
    {
        return new RetrievePaymentInstrument().new Request();
    }
 
    public class Request extends CoreRequestBase<Response> {

        public Request()
        {
            super(paymentInstrumentOperation);
        }

        public Response getEmptyResponse()
        {
            return new Response();
        }

        public Class<Response> getResponseClass()
        {
            return Response.class;
        }
        /**
         * Boxed Integer, so it stays null until the caller assigns an id.
         */
        public Integer Id;
    }

    public class Response extends CoreResponseBase {
 
        public Response()
        {
            ServiceName = paymentInstrumentOperation;
        }
        public PaymentInstrument PaymentInstrument;
    }  
    
}
