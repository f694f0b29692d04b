/*
 * Defines the UpdateContentProgress service call. A Request from createEmptyRequest names the
 * content through product, pricing-plan and product-pricing-plan ids or reference/type string
 * pairs, plus a channel identifier and ad metrics. It reports the seconds watched and two
 * completion flags. The Response carries no fields of its own.
 */
package sdk.contentdirect.webservice.message;

import com.cd.sdk.lib.models.Identifier;

public class UpdateContentProgress {
    private static String serviceName = "UpdateContentProgress";

    public static Request createEmptyRequest() {
        return new UpdateContentProgress().new Request();
    }

    public class Response extends CoreResponseBase {
        /**
         * The response declares no fields beyond those of CoreResponseBase.
         */
        public Response() {
            ServiceName = serviceName;
        }
    }

    public class Request extends CoreRequestBase<Response> {
        public Request() { super(serviceName); }

        @Override
        public Response getEmptyResponse() {
            return new UpdateContentProgress.Response();
        }

        @Override
        public Class<Response> getResponseClass() { return Response.class; }

        public AdMetrics AdMetrics;
        /**
         * Uses Identifier from com.cd.sdk.lib.models rather than a plain number.
         */
        public Identifier ChannelId;
        public String PricingPlanExternalReference;
        public String PricingPlanExternalReferenceType;
        public Integer PricingPlanId;
        public String ProductExternalReference;
        public String ProductExternalReferenceType;
        public Integer ProductId;
        public String ProductPricingPlanExternalReference;
        public String ProductPricingPlanExternalReferenceType;
        /**
         * Progress is a boxed Integer that is null when unset, while the two completion flags are
         * primitives that default to false.
         */
        public Integer ProgressSeconds;
        public boolean StreamingComplete;
        public String ViewContentReference;
        public boolean ViewingComplete;
    }
}
