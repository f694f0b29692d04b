package sdk.contentdirect.drmdownload.message;

import com.cd.sdk.lib.models.requests.DRMDownloadRequestBase;

/**
 * The Class AcquireLicenseUsingTriggerRequest.
 *
 * @name AcquireLicenseUsingTriggerRequest 
 */
public class AcquireLicenseUsingTriggerRequest extends DRMDownloadRequestBase {
	
	/** The content url. */
	public String contentURL;
}
