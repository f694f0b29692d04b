package sdk.contentdirect.webservice.message;

import sdk.contentdirect.webservice.models.PaymentInstrument;

/**
 * <p>
 * 	
 *		Creates a new payment instrument for the subscriber.	To tokenize a payment instrument, the tokenization information must be within the payment instrument object.	Additionally, this call can be used to charge a payment instrument by setting the amount and currency fields within the request.
 *
 * </p>
 */
@SuppressWarnings({"CanBeFinal", "UnusedDeclaration"})
public class CreatePaymentInstrument
    {
    private static String serviceName = "CreatePaymentInstrument";

    // Inner class; create it through createEmptyRequest.
    public class Request extends CoreRequestBase<Response>
        {
        public Request()
            {
            super(serviceName);
            }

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

        public Float ValidationAmount;
        public String ValidationCurrency;
        public PaymentInstrument PaymentInstrument;
        /**
         * A primitive, so it is always sent, as false unless set.
         */
        public boolean ApplyToSubscriptions;
        }

    public class Response extends CoreResponseBase
        {
        public Response()
            {
            // Ties the response to this service.
            ServiceName = serviceName;
            }

        public PaymentInstrument PaymentInstrument;
        }

    // Builds a throwaway outer instance so the inner Request can be created.
    public static Request createEmptyRequest()
        {
        return (new CreatePaymentInstrument()).new Request();
        }
    }
