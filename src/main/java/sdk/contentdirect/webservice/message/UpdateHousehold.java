/*
 * Defines the UpdateHousehold service call: the Request sends a HouseholdThumbnail, and the
 * Response holds one.
 */
package sdk.contentdirect.webservice.message;

import sdk.contentdirect.webservice.models.HouseholdThumbnail;

public class UpdateHousehold {
    private static String serviceName = "UpdateHousehold";

    public static Request createEmptyRequest() {
        return new UpdateHousehold().new Request();
    }

    public class Response extends CoreResponseBase {
        public Response() { ServiceName = serviceName; }

        public HouseholdThumbnail Household;
    }

    public class Request extends CoreRequestBase<Response> {
        public Request() {
            super(serviceName);
        }

        /**
         * Uses the same HouseholdThumbnail type as Response.Household; the request field starts
         * null.
         */
        public HouseholdThumbnail Household;

        @Override
        public Response getEmptyResponse() {
            return new UpdateHousehold.Response();
        }

        @Override
        public Class<Response> getResponseClass() {
            return Response.class;
        }
    }
}
