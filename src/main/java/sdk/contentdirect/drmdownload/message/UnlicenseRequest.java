package sdk.contentdirect.drmdownload.message;

import com.cd.sdk.lib.models.requests.DRMDownloadRequestBase;

/**
 * The Class UnlicenseRequest.
 *
 * @name UnlicenseRequest
 */
public class UnlicenseRequest  extends DRMDownloadRequestBase {

	/**local file path or web URL of protected content*/	
	public String contentURLOrPath;

}
