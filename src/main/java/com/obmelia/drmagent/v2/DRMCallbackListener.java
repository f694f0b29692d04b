package com.obmelia.drmagent.v2;

import java.net.URI;

/**
 * Provides callbacks related to license acquisition when set on a DRM agent.
 */
public interface DRMCallbackListener {
    /**
     * Notifies the application when a Content-Descriptor is encountered on the network stream.
     *
     * @param contentDescriptor Content descriptor as present in the response.
     * @param sourceURI         The source of the content descriptor
     *
     * @return An updated content descriptor, or null to use the original one.
     */
    public String mediaDescriptorReceived(final String contentDescriptor,
                                          final URI    sourceURI);

    /**
     * Notifies the start of an entitlement acquisition request for a content stream.
     * 
     * @param acquireLicenseRequest Object corresponding to the entitlement (license) acquisition request.
     */
    public void silentEntitlementAcquisitionInitiated(final AcquireLicenseRequest acquireLicenseRequest);

}
