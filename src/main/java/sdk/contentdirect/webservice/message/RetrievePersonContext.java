package sdk.contentdirect.webservice.message;

import sdk.contentdirect.webservice.models.PersonContext;

/**
 * Core-service call for a person's context; the operation string sent is
 * "RetrievePersonContext".
 */
public class RetrievePersonContext {

    private static String personContextOperation = "RetrievePersonContext";

    public static Request createEmptyRequest()
    {
        return new RetrievePersonContext().new Request();
    }
 
    public class Request extends CoreRequestBase<Response> {

        public Request()
        {
            super(personContextOperation);
        }

        public Response getEmptyResponse()
        {
            return new Response();
        }

        public Class<Response> getResponseClass()
        {
            return Response.class;
        }

        /**
         * The Include flags are primitives, so each is sent as false unless set to true.
         */
        public Integer PersonId;
        public boolean IncludeMediaContext;
        public boolean IncludeQualifiedRelatedProducts;
        public boolean IncludePreferences;
    }

    public class Response extends CoreResponseBase {
 
        public PersonContext PersonContext;
 
        public Response()
        {
            ServiceName = personContextOperation;
        }

        
    }
    
}
