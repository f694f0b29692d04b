package sdk.contentdirect.drmdownload.message;

import com.cd.sdk.lib.models.responses.DRMDownloadResponseBase;

/**
 * The Class UnlicenseResponse.
 *
 * @name UnlicenseResponse
 */
public class UnlicenseResponse extends DRMDownloadResponseBase {

}
