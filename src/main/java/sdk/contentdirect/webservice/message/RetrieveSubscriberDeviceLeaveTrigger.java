/*
 * Declares the RetrieveSubscriberDeviceLeaveTrigger call on the plain web-service base classes
 * rather than the core ones. The request adds nothing, and the response carries one LeaveTrigger
 * string.
 */
package sdk.contentdirect.webservice.message;

public class RetrieveSubscriberDeviceLeaveTrigger
{
    private static String SERVICE_NAME = "RetrieveSubscriberDeviceLeaveTrigger";

    public class Response extends WebServicesResponseBase
    {
        public Response(){ServiceName = SERVICE_NAME;}
        public String LeaveTrigger;

        @Override
        public String toString()
        {
            // Starts from the base class text and appends one line, so LeaveTrigger shows after
            // the inherited fields. It appears as "null" when unset.
            String result = super.toString();
            result += "LeaveTrigger: " + LeaveTrigger + "\n";
            return result;
        }
    }

    //region Request Classes
    public class Request extends WebServicesRequestBase<Response>
    {
        public Request()
        {
            super(SERVICE_NAME);
        }

        @Override
        public Response getEmptyResponse() { return new Response(); }

        @Override
        public Class<Response> getResponseClass() { return Response.class; }
    }
    //endRegion

    public static Request createEmptyRequest()
    {
        return new RetrieveSubscriberDeviceLeaveTrigger().new Request();
    }
}
