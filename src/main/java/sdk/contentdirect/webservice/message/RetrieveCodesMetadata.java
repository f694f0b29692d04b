/*
 * Builds a metadata query for one code Type and holds the returned Codes. The URL and the request
 * key both include Type, so requests for different types get different keys. Type must be set
 * before either is built.
 */
package sdk.contentdirect.webservice.message;

import java.util.List;

import sdk.contentdirect.webservice.models.Code;

public class RetrieveCodesMetadata {
    private static String serviceName = "Codes";

    public static Request createEmptyRequest() {
        return (new RetrieveCodesMetadata()).new Request();
    }

    public class Request extends MetadataRequestBase<RetrieveCodesMetadata.Response> {

        public Request() {
            super(RetrieveCodesMetadata.serviceName);
        }

        @Override
        public RetrieveCodesMetadata.Response getEmptyResponse() {return new RetrieveCodesMetadata.Response();}
        @Override
        public Class<RetrieveCodesMetadata.Response> getResponseClass() {
            return RetrieveCodesMetadata.Response.class;
        }

        @Override
        public String getRequestKey() {
            // Type must be non-null here, or toString throws a NullPointerException. Type 3 gives
            // the key RequestName_3.
            return RequestName + '_' + Type.toString();
        }
        @Override
        public String GetRequestUrl()
        {
            String rc = getBaseUrl();

            // With Type 3 the URL becomes base/Type/3.
            rc += "/Type/" + Type;

            return rc;
        }
        public Integer Type;
    }

    public class Response extends MetadataResponseBase {
        public Response() {
            super();
            ServiceName = RetrieveCodesMetadata.serviceName;
        }


        /**
         * Null until a reply is decoded.
         */
        public List<Code> Codes;
    }

}
