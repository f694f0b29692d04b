/*
 * Defines the ValidateEntitlements service call plus a fluent RequestBuilder. The builder makes
 * its Request up front through createEmptyRequest, and each chained call changes that same object.
 * Build hands the object back. The Request extends WebServicesRequestBase and carries the
 * entitlements (product and pricing-plan pairs), a delivery capability and a license-token flag.
 * The Response splits entitlements into valid and invalid lists.
 */
package sdk.contentdirect.webservice.message;

import java.util.ArrayList;
import java.util.List;

import sdk.contentdirect.webservice.models.Entitlement;

public class ValidateEntitlements {
    private static String serviceName = "ValidateEntitlements";

    public static Request createEmptyRequest() {
        return new ValidateEntitlements().new Request();
    }

    public class Response extends WebServicesResponseBase {
        public Response() { ServiceName = serviceName; }

        public List<Entitlement> InvalidEntitlements;
        public List<Entitlement> ValidEntitlements;
    }

    /**
     * An inner class, so it needs an outer instance to be built, e.g. new
     * ValidateEntitlements().new RequestBuilder(); its constructor then creates its own Request.
     */
    public class RequestBuilder {
        Request request;

        public RequestBuilder() {
            request = ValidateEntitlements.createEmptyRequest();
        }

        /**
         * Creates the list on first use, then appends one entry per call with no duplicate check;
         * calling AddEntitlement(10, 3) twice leaves two equal entries.
         */
        public RequestBuilder AddEntitlement(Integer productId, Integer pricingPlanId) {
            if (request.Entitlements == null)
                request.Entitlements = new ArrayList<Entitlement>();

            Entitlement e = new Entitlement();
            e.PricingPlanId = pricingPlanId;
            e.ProductId = productId;
            request.Entitlements.add(e);

            return this;
        }

        /**
         * Can only set the flag to true; the builder has no way to clear it.
         */
        public RequestBuilder SetRetrieveLicenseToken() {
            request.RetrieveLicenseToken = true;
            return this;
        }

        /**
         * Overwrites any earlier value instead of adding to it; the int is boxed into the Integer
         * field.
         */
        public RequestBuilder addDeliveryCapabilityId(int deliveryCapabilityId){
            this.request.DeliveryCapabilityId = deliveryCapabilityId;
            return this;
        }
        /**
         * Returns the builder's own Request, not a copy, so later builder calls still change it.
         */
        public Request Build() {
           return request;
        }
    }

    public class Request extends WebServicesRequestBase<Response> {
        public Request() { super(serviceName); }

        @Override
        public Response getEmptyResponse() {
            return new ValidateEntitlements.Response();
        }

        @Override
        public Class<Response> getResponseClass() { return Response.class; }

        /**
         * No builder method sets DeliveryCapabilityAction, so it stays null unless it is assigned
         * on the request directly.
         */
        public Integer DeliveryCapabilityAction;
        public Integer DeliveryCapabilityId;
        public List<Entitlement> Entitlements;
        public boolean RetrieveLicenseToken;
    }
}
