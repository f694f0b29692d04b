/*
 * Defines the UpdateDownloads service call. The Request carries a list of Actions, and the
 * Response returns a ContextId and a list of Results. The service name is held in a protected
 * static field.
 */
package sdk.contentdirect.webservice.message;

import java.util.List;

public class UpdateDownloads {
    /**
     * Because this field is protected rather than private, classes in this package and subclasses
     * can read the service name.
     */
    protected static String SERVICE_NAME = "UpdateDownloads";

    public static Request createEmptyRequest() {
        return new UpdateDownloads().new Request();
    }

    public class Response extends CoreResponseBase {
        public Response() {
            ServiceName = SERVICE_NAME;
        }

        public String ContextId;
        public List<Results> Results;
    }

    public class Request extends CoreRequestBase<Response> {
        /**
         * Stays null until the caller assigns a list.
         */
        public List<Actions> Actions;

        @Override
        public Response getEmptyResponse() {
            return new UpdateDownloads.Response();
        }

        @Override
        public Class<Response> getResponseClass() {
            return Response.class;
        }

        public Request() {
            super(SERVICE_NAME);
        }
    }
}
