/*
 * Describes the core call for a playlist's context. The Request can name the playlist by Id, or by
 * an external reference and its type; all three default to null. The Response, tagged with the
 * same operation name, returns a list of product ids in NonQualifiedProductIds.
 */
package sdk.contentdirect.webservice.message;

import java.util.List;

public class RetrievePlaylistContext {

    private static String playlistContextOperation = "RetrievePlaylistContext";

    public static Request createEmptyRequest()
    {
        return new RetrievePlaylistContext().new Request();
    }
 
    public class Request extends CoreRequestBase<Response> {

        public Request()
        {
            super(playlistContextOperation);
        }

        public Response getEmptyResponse()
        {
            return new Response();
        }

        public Class<Response> getResponseClass()
        {
            return Response.class;
        }

        public Integer Id;
        public String ExternalReference;
        public String ExternalReferenceType;

    }

    public class Response extends CoreResponseBase {
 
        public List<Integer> NonQualifiedProductIds;
        
        public Response()
        {
            ServiceName = playlistContextOperation;
        }

    }
    
}
