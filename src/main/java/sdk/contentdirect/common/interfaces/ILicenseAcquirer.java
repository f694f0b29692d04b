/*
 * Contract for getting a DRM license for a request. The result comes either asynchronously through
 * a response delegate or synchronously, where a failure is thrown as DRMDownloadException.
 */
package sdk.contentdirect.common.interfaces;

import com.cd.sdk.lib.models.exceptions.DRMDownloadException;
import com.cd.sdk.lib.models.requests.AcquireLicenseRequest;
import com.cd.sdk.lib.models.responses.AcquireLicenseResponse;

import sdk.contentdirect.common.delegates.DRMDownloadClientDelegate;

public interface ILicenseAcquirer {

    void acquireLicense(AcquireLicenseRequest acquireLicenseRequest, DRMDownloadClientDelegate<AcquireLicenseResponse> responseDelegate);

    AcquireLicenseResponse acquireLicenseSync(AcquireLicenseRequest acquireLicenseRequest) throws DRMDownloadException;
}
