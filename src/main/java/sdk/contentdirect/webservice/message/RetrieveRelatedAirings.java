/*
 * Describes the core call for airings related to a search. The Request pages through results with
 * PageNumber and PageSize and names a guide and an airing search id. The Response returns airings,
 * channels and programs for the page, along with a context id and totals in RecordCount and
 * PageCount.
 */
package sdk.contentdirect.webservice.message;

import java.util.List;

import sdk.contentdirect.webservice.models.Airings;
import sdk.contentdirect.webservice.models.Channels;
import sdk.contentdirect.webservice.models.Programs;

public class RetrieveRelatedAirings {
    
    private static String relatedAiringsOperation = "RetrieveRelatedAirings";

    /**
     * @return Request
     */
    public static Request createEmptyRequest()
    {
        return new RetrieveRelatedAirings().new Request();
    }
 
    public class Request extends CoreRequestBase<Response> {

        public Request()
        {
            super(relatedAiringsOperation);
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
         * Primitive ints default to 0, so a fresh request has page number 0 and page size 0 until
         * the caller sets them.
         */
        public int PageNumber;
        public int PageSize;
        public String GuideId;
        public String AiringSearchId;
    }

    public class Response extends CoreResponseBase {
 
        public List<Airings> Airings;
        public List<Channels> Channels;
        public List<Programs> Programs;
        public String ContextId;
        public int RecordCount;
        public int PageCount;
        
        public Response()
        {
            ServiceName = relatedAiringsOperation;
        }

        
    }    
    
}
