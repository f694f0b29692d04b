package sdk.contentdirect.webservice.message;

import sdk.contentdirect.webservice.models.PaymentInstrument;

/**
 * <p>
 * 	
 *		Sends a charge request to the specified payment instrument using a new payment instrument object.	It will charge the payment instrument and won't keep track of it.
 *
 * </p>
 */
@SuppressWarnings({"CanBeFinal", "UnusedDeclaration"})
public class ChargePaymentInstrument
    {
    private static String serviceName = "ChargePaymentInstrument";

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

        /**
         * Float and Integer fields stay null unless set, so unset values can be left out, unlike
         * primitives.
         */
        public Float Amount;
        public String ChargeCurrency;
        public Integer PaymentInstrumentId;
        public PaymentInstrument ChargePaymentInstrument_2;
        public Integer ChargePaymentInstrumentId;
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
        return (new ChargePaymentInstrument()).new Request();
        }
    }
