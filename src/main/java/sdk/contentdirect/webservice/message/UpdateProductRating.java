/*
 * Defines the UpdateProductRating service call. The Request sends a product id and a rating. The
 * Response holds a peer rating and a peer rating count.
 */
package sdk.contentdirect.webservice.message;

public class UpdateProductRating {
    private static String serviceName = "UpdateProductRating";

    public static Request createEmptyRequest() {
        return new UpdateProductRating().new Request();
    }

    public class Response extends CoreResponseBase {
        public Response() {
            ServiceName = serviceName;
        }

        /**
         * Both response values are boxed Integers and start null.
         */
        public Integer PeerRating;
        public Integer PeerRatingCount;
    }

    public class Request extends CoreRequestBase<Response> {
        public Request() { super(serviceName); }

        /**
         * Both fields are Integers, so null is possible, and nothing here limits Rating to a
         * range.
         */
        public Integer ProductId;
        public Integer Rating;

        @Override
        public Response getEmptyResponse() {
            return new UpdateProductRating.Response();
        }

        @Override
        public Class<Response> getResponseClass() { return Response.class; }
    }
}
