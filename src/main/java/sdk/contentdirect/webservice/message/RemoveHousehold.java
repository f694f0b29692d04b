/*
 * Request/response pair for the RemoveHousehold service. The Request names one household by Id,
 * and the Response adds no fields beyond CoreResponseBase.
 */
package sdk.contentdirect.webservice.message;

public class RemoveHousehold {
    private static String serviceName = "RemoveHousehold";

    public static Request createEmptyRequest() {
        return (new RemoveHousehold()).new Request();
    }

    public class Request extends CoreRequestBase<RemoveHousehold.Response> {

        public Request() {
            super(RemoveHousehold.serviceName);
        }

        @Override
        public Class<RemoveHousehold.Response> getResponseClass() {
            return RemoveHousehold.Response.class;
        }
        @Override
        public RemoveHousehold.Response getEmptyResponse() {return new RemoveHousehold.Response();}
        /**
         * Boxed, so it stays null until a caller sets the household to remove.
         */
        public Integer Id;
    }

    /**
     * Has no fields of its own, so only the base response state tells success or failure.
     */
    public class Response extends CoreResponseBase {
        public Response() {
            super();
            ServiceName = RemoveHousehold.serviceName;
        }

    }

}
