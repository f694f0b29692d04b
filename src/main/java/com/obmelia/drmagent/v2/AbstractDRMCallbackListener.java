package com.obmelia.drmagent.v2;

import java.net.URI;

/**
 * Base DRMCallbackListener with empty default implementations.
 */
public abstract class AbstractDRMCallbackListener implements DRMCallbackListener {
  public void errorReceived(DRMError drmError, URI drmContentURI) {
    // Do nothing by default
  }

  @Override
  public String mediaDescriptorReceived(String mediaDescriptor, URI drmContentURI) {
    return null;
  }

  @Override
  public void silentEntitlementAcquisitionInitiated(AcquireLicenseRequest acquireLicenseRequest) {
    // Do nothing by default
  }
}
