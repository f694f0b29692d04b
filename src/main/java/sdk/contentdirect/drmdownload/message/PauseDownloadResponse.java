package sdk.contentdirect.drmdownload.message;

import sdk.contentdirect.common.message.RequestBase;

/**
 * The Class PauseDownloadResponse.
 *
 * @name PauseDownloadResponse
 */
public class PauseDownloadResponse extends RequestBase {

}
