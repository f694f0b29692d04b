/*
 * Request/response pair for the PreviewGiftRedemptionOrder service. The Request sends a redemption
 * code plus flags choosing which parts of the preview to compute, and optional payment
 * instruments. The Response returns the gift sender's details, the locker items and subscription
 * previews, and the shipping address and method. createEmptyRequest builds the Request through a
 * throwaway outer instance, because Request is an inner class.
 */
package sdk.contentdirect.webservice.message;

import java.util.List;

import sdk.contentdirect.webservice.models.Address;
import sdk.contentdirect.webservice.models.LockerItemPreview;
import sdk.contentdirect.webservice.models.PaymentInstrument;
import sdk.contentdirect.webservice.models.ShippingMethod;
import sdk.contentdirect.webservice.models.SubscriptionPreview;

public class PreviewGiftRedemptionOrder {
    /**
     * Read by both the Request constructor and the Response constructor, so the two always name
     * the same service.
     */
    private static String serviceName = "PreviewGiftRedemptionOrder";

    public static Request createEmptyRequest() {
        return (new PreviewGiftRedemptionOrder()).new Request();
    }

    public class Request extends CoreRequestBase<PreviewGiftRedemptionOrder.Response> {

        public Request() {
            super(PreviewGiftRedemptionOrder.serviceName);
        }

        @Override
        public Class<PreviewGiftRedemptionOrder.Response> getResponseClass() {
            return PreviewGiftRedemptionOrder.Response.class;
        }
        @Override
        public PreviewGiftRedemptionOrder.Response getEmptyResponse() {return new PreviewGiftRedemptionOrder.Response();}
        public String RedemptionCode;
        /**
         * These flags are primitives, so each is sent as false unless a caller sets it to true.
         */
        public boolean UseDefaults;
        public boolean ReturnSubscriptionPreviews;
        public boolean CalculateTaxes;
        public boolean CalculateShipping;
        public boolean RecordPaymentInformation;
        /**
         * May be left null when no payment instruments are supplied.
         */
        public List<PaymentInstrument> PaymentInstruments;
    }

    public class Response extends CoreResponseBase {
        public Response() {
            super();
            // Stamps the service name so the reply identifies which call produced it.
            ServiceName = PreviewGiftRedemptionOrder.serviceName;
        }


        /**
         * Sender fields describe who gave the gift. Each stays null if the reply omits it.
         */
        public String SenderEmail;
        public String SenderName;
        public String SenderMessage;
        public List<LockerItemPreview> LockerItems;
        public List<SubscriptionPreview> Subscriptions;
        public Address ShippingAddress;
        public ShippingMethod ShippingMethod;
    }

}
