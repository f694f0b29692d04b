/*
 * Gets an offline DRM license synchronously by handing the request to the
 * DashOnDemandDownloadAgent for the request's content URL. The asynchronous acquireLicense always
 * throws UnsupportedOperationException, so callers must use acquireLicenseSync.
 */
package com.sollaza.sdk.lib.an.exoplayer.drm;

import android.content.Context;

import com.sollaza.sdk.lib.an.exoplayer.download.DashOnDemandDownloadAgent;
import com.cd.sdk.lib.models.enums.Enums;
import com.cd.sdk.lib.models.exceptions.DRMDownloadException;
import com.cd.sdk.lib.models.requests.AcquireLicenseRequest;
import com.cd.sdk.lib.models.responses.AcquireLicenseResponse;

import sdk.contentdirect.common.delegates.DRMDownloadClientDelegate;
import sdk.contentdirect.common.interfaces.ILicenseAcquirer;

public class OfflineLicenseAcquirer implements ILicenseAcquirer {

    private final Context context;

    public OfflineLicenseAcquirer(Context context) {
        this.context = context;
    }

    @Override
    public void acquireLicense(AcquireLicenseRequest request, DRMDownloadClientDelegate<AcquireLicenseResponse> delegate) {
        throw new UnsupportedOperationException("This method is not yet supported");
    }

    @Override
    public AcquireLicenseResponse acquireLicenseSync(AcquireLicenseRequest request) throws DRMDownloadException {
        // The agent is chosen by request.contentURL, so that URL must match the one used for the
        // download.
        DashOnDemandDownloadAgent downloadAgent = DashOnDemandDownloadAgent.getAgent(context, request.contentURL);
        try {
            // Any exception here, checked or runtime, is wrapped as a DRMDownloadException of type
            // LicenseAcquisitionException, with the original as its cause.
            downloadAgent.retrieveOfflineLicenseSync(request);
        } catch (Exception e) {
            throw new DRMDownloadException("Error retrieving license", Enums.CDDRMDownloadExceptionType.LicenseAcquisitionException, e);
        }
        // The response carries no data; success is signalled only by the absence of an exception.
        return new AcquireLicenseResponse();
    }
}
