/*
 * Describes the metadata call for one person by Id. getRequestKey joins the request name and the
 * Id. GetRequestUrl builds a path from the operation name, the system id and whichever of
 * language, device type, distribution channel and Id are set. The Response holds the returned
 * PersonMetadata.
 */
package sdk.contentdirect.webservice.message;

import sdk.contentdirect.webservice.models.PersonMetadata;

public class RetrievePersonMetadata {

    private static String personMetadataOperation = "Person";

    public static Request createEmptyRequest()
    {
        return new RetrievePersonMetadata().new Request();
    }
 
    public class Request extends MetadataRequestBase<Response> {

        public Request()
        {
            super(personMetadataOperation);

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

        public String getRequestKey()
        {
         // Id must be set before this is called, since it is dereferenced; if RequestName were
         // "Person" and Id were 7, the key would be "Person_7".
         return RequestName + "_" + Id.toString();
        }


        @Override
        public String GetRequestUrl()
        {
            // Starts from the operation name rather than getBaseUrl, so the segments below are
            // appended to "Person".
            String url = personMetadataOperation;

            url += "/SystemId/" + SystemId;
            // Null or empty values add no segment; for example, SystemId 5, Language "en", Id 7
            // and nothing else give "Person/SystemId/5/Language/en/Id/7/".
            if (Language != null && !Language.isEmpty())
            {
                url = url + "/Language/" + Language;
            }

            if (DeviceType != null && !DeviceType.isEmpty())
            {
                url = url + "/DeviceType/" + DeviceType;
            }

            if (DistributionChannel != null && !DistributionChannel.isEmpty())
            {
                url = url + "/DistributionChannel/" + DistributionChannel;
            }

            if (Id != null) {
                url += "/Id/" + Id;
            }

            // A trailing slash is added in every case, after whatever segments were included.
            url += "/";

            return url;
        }
    }

    public class Response extends MetadataResponseBase {
 
        public PersonMetadata Person;

        public Response()
        {
            ServiceName = personMetadataOperation;
        }

        
    }
    
}
