/*
 * Request adding only an external data string to the DRM request base.
 */
package sdk.contentdirect.drmdownload.message;

import com.cd.sdk.lib.models.requests.DRMDownloadRequestBase;

public class LeaveDomainRequest extends DRMDownloadRequestBase {

	public String externalData;
}
