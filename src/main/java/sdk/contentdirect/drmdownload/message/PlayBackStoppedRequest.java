package sdk.contentdirect.drmdownload.message;

import com.cd.sdk.lib.models.requests.DRMDownloadRequestBase;

/**
 * The Class PlayBackStoppedRequest.
 *
 * @name PlayBackStoppedRequest
 */
public class PlayBackStoppedRequest extends DRMDownloadRequestBase {
}
