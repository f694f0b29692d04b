package sdk.contentdirect.drmdownload.message;

import com.cd.sdk.lib.models.responses.DRMDownloadResponseBase;

import java.util.Date;

/**
 * The Class AcquireLicenseResponse.
 *
 * @name AcquireLicenseResponse
 */
public class AcquireLicenseResponse extends DRMDownloadResponseBase {

	/** The license start date */
	public Date LicenseStartDate;

	/** The license end date. */
	public Date LicenseEndDate;
}
