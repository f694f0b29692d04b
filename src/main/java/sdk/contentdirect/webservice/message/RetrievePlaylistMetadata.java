/*
 * Describes the metadata call for one playlist, addressed by Id or by external reference. Both the
 * request key and the URL are derived from those fields. The Response holds the playlist Id and
 * its items.
 */
package sdk.contentdirect.webservice.message;

import java.util.List;

import sdk.contentdirect.webservice.models.PlaylistItem;

public class RetrievePlaylistMetadata {
    
    private static String playlistMetadataOperation = "Playlist";

    public static Request createEmptyRequest()
    {
        return new RetrievePlaylistMetadata().new Request();
    }
 
    public class Request extends MetadataRequestBase<Response> {

        public Request()
        {
            super(playlistMetadataOperation);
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


        public String getRequestKey()
        {
            // Id wins over ExternalReference when both are set, so Id 12 with reference "abc"
            // gives RequestName + "_12". When Id is null, ExternalReference must be set, since it
            // is dereferenced.
            if (Id != null)
            {
                return RequestName + "_" + Id.toString();
            }
            else
            {
                return RequestName + "_" + ExternalReference.toString();
            }
        }

        @Override
        public String GetRequestUrl()
        {
            String url = getBaseUrl();

            // Each segment is added only when its field is set, in the fixed order reference,
            // type, Id. For example, reference "abc", type "ext" and a null Id give base +
            // "/ExternalReference/abc/ExternalReferenceType/ext/". Unlike the key, the URL can
            // carry both Id and reference together.
            if (ExternalReference != null && !ExternalReference.isEmpty())
            {
                url = url + "/ExternalReference/" + ExternalReference;
            } 


            if (ExternalReferenceType != null && !ExternalReferenceType.isEmpty())
            {
                url = url + "/ExternalReferenceType/" + ExternalReferenceType;
            } 

            if (Id != null)
            {
                url = url + "/Id/" + Id;
            }

            // The trailing slash is appended whether or not any segment was added.
            url += "/";    
            return url;
        }
    }

    public class Response extends MetadataResponseBase {
 
        public Integer Id;
        public List<PlaylistItem> Items;

        public Response()
        {
            ServiceName = playlistMetadataOperation;
        }

    }
    
}
