package sdk.contentdirect.drmdownload.message;

import com.cd.sdk.lib.models.download.DownloadedInfo;
import com.cd.sdk.lib.models.responses.DRMDownloadResponseBase;

/**
 * The Class DownloadQueueResponse.
 *
 * @name DownloadQueueResponse
 */
public class DownloadQueueResponse extends DRMDownloadResponseBase {

	/** The download queue. */
	public DownloadedInfo[] downloadQueue;
}
