package sdk.contentdirect.drmdownload.message;

import com.cd.sdk.lib.models.requests.DRMDownloadRequestBase;

/**
 * The Class GeneratePathToPlayRequest.
 *
 * @name GeneratePathToPlayRequest
 */
public class GeneratePathToPlayRequest extends DRMDownloadRequestBase {
}
