package sdk.contentdirect.drmdownload.message;

import sdk.contentdirect.common.message.RequestBase;

/**
 * The Class StartDownloadResponse.
 *
 * @name StartDownloadResponse
 */
public class StartDownloadResponse extends RequestBase {

}
