/*
 * DRM download response that also carries the offline key set identifier.
 */
package com.cd.sdk.lib.models.responses;

public class AcquireLicenseResponse extends DRMDownloadResponseBase {
	public String OfflineKeySetId;

}
