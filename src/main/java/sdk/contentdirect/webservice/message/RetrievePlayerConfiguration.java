/*
 * Describes the web service call that fetches player configuration. The Request carries an
 * optional PlayerPageId. The Response, tagged with the same operation name, holds the initial
 * player page, the full list of player pages and the products they refer to. Unlike the metadata
 * requests, this one supplies no URL or key of its own.
 */
package sdk.contentdirect.webservice.message;

import java.util.List;

import sdk.contentdirect.common.models.PlayerPage;
import sdk.contentdirect.webservice.models.ReferencedProduct;

public class RetrievePlayerConfiguration {
    
    private static String playerConfigurationOperation = "RetrievePlayerConfiguration";

    public static Request createEmptyRequest()
    {
        return new RetrievePlayerConfiguration().new Request();
    }
 
    public class Request extends WebServicesRequestBase<Response> {

        public Request()
        {
            super(playerConfigurationOperation);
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
         * Boxed Integer, so it stays null unless a caller sets a page id.
         */
        public Integer PlayerPageId;
    }

    public class Response extends WebServicesResponseBase {
 
        public PlayerPage InitialPlayerPage;
        public List<PlayerPage> PlayerPages;
        public List<ReferencedProduct> ReferencedProducts; 
        
        public Response()
        {
            ServiceName = playerConfigurationOperation;
        }

        
    }    
    
}
