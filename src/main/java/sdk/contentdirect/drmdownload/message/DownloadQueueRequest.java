package sdk.contentdirect.drmdownload.message;

import com.cd.sdk.lib.models.requests.DRMDownloadRequestBase;

/**
 * The Class DownloadQueueRequest.
 *
 * @name DownloadQueueRequest
 */
public class DownloadQueueRequest extends DRMDownloadRequestBase {
}
