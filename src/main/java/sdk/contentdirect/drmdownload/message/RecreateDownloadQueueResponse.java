package sdk.contentdirect.drmdownload.message;

import sdk.contentdirect.common.message.RequestBase;

/**
 * The Class RecreateDownloadQueueResponse.
 *
 * @name RecreateDownloadQueueResponse
 */
public class RecreateDownloadQueueResponse extends RequestBase {

}
