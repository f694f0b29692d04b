/*
 * Request fields for joining a domain: device, model and licensed-app identifiers plus external
 * data.
 */
package sdk.contentdirect.drmdownload.message;

import com.cd.sdk.lib.models.requests.DRMDownloadRequestBase;

public class JoinDomainRequest extends DRMDownloadRequestBase {

	public String uvManufacturerId;
	public String uvLicensedAppId;
	public String deviceSerialNumber;
	public String uvModelId;
	
	public String externalData;
}
