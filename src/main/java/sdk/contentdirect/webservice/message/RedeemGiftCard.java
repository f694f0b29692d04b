/*
 * Request/response pair for the RedeemGiftCard service. The Request sends a card AccountNumber and
 * Pin. The Response returns the card as a PaymentInstrument and the RedeemedAmount.
 */
package sdk.contentdirect.webservice.message;

import sdk.contentdirect.webservice.models.PaymentInstrument;

public class RedeemGiftCard {
    private static String serviceName = "RedeemGiftCard";

    public static Request createEmptyRequest() {
        // An outer instance is needed because Request is an inner, non-static class.
        return (new RedeemGiftCard()).new Request();
    }

    public class Request extends CoreRequestBase<RedeemGiftCard.Response> {

        public Request() {
            super(RedeemGiftCard.serviceName);
        }

        @Override
        public Class<RedeemGiftCard.Response> getResponseClass() {
            return RedeemGiftCard.Response.class;
        }
        @Override
        public RedeemGiftCard.Response getEmptyResponse() {return new RedeemGiftCard.Response();}
        public String AccountNumber;
        public String Pin;
    }

    public class Response extends CoreResponseBase {
        public Response() {
            super();
            ServiceName = RedeemGiftCard.serviceName;
        }


        public PaymentInstrument GiftCard;
        /**
         * A boxed Float, so it can be null when the reply has no amount, unlike a primitive.
         */
        public Float RedeemedAmount;
    }

}
