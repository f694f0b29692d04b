/*
 * Defines the UpdateList service call. The Request carries a ListThumbnail plus lists of items to
 * add and remove. The Response returns a ContextId and the models List type.
 */
package sdk.contentdirect.webservice.message;

import sdk.contentdirect.webservice.models.List;
import sdk.contentdirect.webservice.models.ListItem;
import sdk.contentdirect.webservice.models.ListThumbnail;

public class UpdateList {
    protected static String SERVICE_NAME = "UpdateList";

    public static Request createEmptyRequest() {
        return new UpdateList().new Request();
    }

    public class Response extends CoreResponseBase {
        public Response() {
            ServiceName = SERVICE_NAME;
        }

        public String ContextId;
        public List List;
    }

    public class Request extends CoreRequestBase<Response> {
        public Request() {
            super(SERVICE_NAME);
        }

        @Override
        public Response getEmptyResponse() {
            return new UpdateList.Response();
        }

        @Override
        public Class<Response> getResponseClass() {
            return Response.class;
        }

        public java.util.List<ListItem> ItemsToAdd;
        public java.util.List<ListItem> ItemsToRemove;
        /**
         * Built in advance, so callers can set properties on it right away without a null check;
         * it can still be replaced.
         */
        public ListThumbnail List = new ListThumbnail();
    }
}
