package sdk.contentdirect.drmdownload.message;

import com.cd.sdk.lib.models.responses.DRMDownloadResponseBase;

/**
 * The Class PlaybackStoppedResponse.
 *
 * @name PlaybackStoppedResponse
 */
public class PlaybackStoppedResponse extends DRMDownloadResponseBase {

}
