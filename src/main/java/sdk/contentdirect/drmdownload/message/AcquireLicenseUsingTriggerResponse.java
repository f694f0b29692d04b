package sdk.contentdirect.drmdownload.message;

import com.cd.sdk.lib.models.responses.DRMDownloadResponseBase;

/**
 * The Class AcquireLicenseUsingTriggerResponse.
 *
 * @name AcquireLicenseUsingTriggerResponse
 */
public class AcquireLicenseUsingTriggerResponse extends
		DRMDownloadResponseBase {
}
