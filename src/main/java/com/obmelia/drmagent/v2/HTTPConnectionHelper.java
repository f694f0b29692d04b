package com.obmelia.drmagent.v2;

import java.net.URL;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

/**
 * Interface that the application code can implement in order to handle HTTP server authentication
 * for media segment and media descriptor downloads.
 */
public interface HTTPConnectionHelper {

    /**
     * The supported HTTP request types
     */
    enum RequestType {

        /** A PlayReady license acquisition request */
        PLAYREADY_LICENSE_ACQUISITION(0),

        /** A PlayReady license acknowledgment request */
        PLAYREADY_LICENSE_ACKNOWLEDGEMENT(1),

        /** A PlayReady revocation list retrieval request */
        PLAYREADY_REVOCATION_LIST_RETRIEVAL(4),

        /** A Windows Media license acquisition request */
        WMDRM_LICENSE_ACQUISITION(5),

        /** A clock synchronization request */
        CLOCK_SYNCH(6),

        /** The HTTP request is for a media descriptor */
        MEDIA_DESCRIPTOR(7),

        /** The HTTP request is for a media segment */
        MEDIA_SEGMENT(8),

        /** The HTTP request is for a generic HTTP request */
        GENERIC_GET(9),

        /** The HTTP request is of an unknown type */
        UNKNOWN(10);

        /**
         * Numeric code for the request type; the codes are not contiguous (2 and 3 are absent), so
         * ordinal() cannot stand in for it.
         */
        private int mRequestType = -1;

        private RequestType(int requestType) {
            mRequestType = requestType;
        }

        public int getRequestType() {
            return mRequestType;
        }

        /**
         * Maps a numeric code back to its constant by linear scan. Codes with no constant, such as
         * 2, 3 or any negative value, fall back to UNKNOWN instead of throwing.
         */
        public static RequestType getRequestTypeByInteger(int requestType) {
            RequestType[] requestTypes = RequestType.values();
            for (int i = 0; i < requestTypes.length; i++) {
                if (requestTypes[i].getRequestType() == requestType) {
                    return requestTypes[i];
                }
            }
            return UNKNOWN;
        }

    };

    /**
     * Setup the current HTTP client for the request.
     * Typically this can be used by the consumer to add credentials to the requests.
     *
     * @param connection the current URL connection
     * @param requestUrl the target request URL
     */
    public void setupClient(URLConnection connection, URL requestUrl);

    /**
     * Add headers to the request.
     * This is useful if the client wants to add cookies or other user information to HTTP requests.
     *
     * @param requestType the request type
     * @param url the target request URL
     * @param requestProperties the request headers
     */
    public void addHeaders(RequestType requestType, URL url, Map<String, List<String>> requestProperties);

    /**
     * Process headers from the response
     *
     * @param requestType the request type
     * @param url the target request URL
     * @param responseProperties the response headers
     */
    public void processHeaders(RequestType requestType, URL url, Map<String, List<String>> responseProperties);

    /**
     * Rewrite the requested URL
     *
     * @param requestType the request type
     * @param requestUrl the target request URL
     */
    public URL rewriteURL(RequestType requestType, URL requestUrl);

}
