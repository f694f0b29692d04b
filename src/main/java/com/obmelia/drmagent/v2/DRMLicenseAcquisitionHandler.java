package com.obmelia.drmagent.v2;

import java.net.URL;

/**
 * Handler that performs license acquisition for DRM content.
 */
public interface DRMLicenseAcquisitionHandler {

    /**
     * Acquires a license for the given content.
     */
    void acquireLicense(DRMContent drmContent,
                               URL rightsIssuerUrl, byte[] challenge);
}
