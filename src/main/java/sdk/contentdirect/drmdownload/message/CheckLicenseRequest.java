package sdk.contentdirect.drmdownload.message;

import com.cd.sdk.lib.models.requests.DRMDownloadRequestBase;

/**
 * The Class CheckLicenseRequest.
 *
 * @name CheckLicenseRequest
 */
public class CheckLicenseRequest extends DRMDownloadRequestBase {

	/**local file path or web URL of protected content*/	
	public String contentURLOrPath;
	
	/**Indicates if the content requires a license to be played or not*/	
	public Boolean isContentProtected;
	
}
