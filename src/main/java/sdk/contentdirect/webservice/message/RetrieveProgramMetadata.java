/*
 * Describes the metadata call for one program, which also serves as the metadata half of
 * RetrieveMergedProgram, where ProgramId is set. The URL appends the program id when present. The
 * Response holds the Program plus a maintenance flag and a context id.
 */
package sdk.contentdirect.webservice.message;

import sdk.contentdirect.webservice.models.Program;

public class RetrieveProgramMetadata {
    
    private static String programMetadataOperation = "Program";

    public static Request createEmptyRequest()
    {
        return new RetrieveProgramMetadata().new Request();
    }

    public class Request extends MetadataRequestBase<Response> {

        public Request()
        {
            super(programMetadataOperation);
        }

        public Response getEmptyResponse()
        {
            return new Response();
        }

        public Class<Response> getResponseClass()
        {
            return Response.class;
        }

        public String ProgramId;

        /**
         * The key ignores ProgramId, so every program request yields the same key.
         */
        public String getRequestKey() { return RequestName; }

        @Override
        public String GetRequestUrl()
        {
            String url = getBaseUrl();
            // Only null is checked, so an empty ProgramId still adds "/ProgramId/" with nothing
            // after it.
            if (ProgramId != null)
            {
                url += "/ProgramId/" + ProgramId;
            }
            return url;
       }
    } 

    public class Response extends MetadataResponseBase {
 
        public Program Program;
        public boolean MaintenanceMode;
        public String ContextId;
    }    
    
}
