package com.obmelia.drmagent.v2;

/**
 * Callback given to {@link DRMAgent#performSecureDeviceCheck(SecureDeviceCheckCallback)}; the
 * result itself is delivered through the returned {@link java.util.concurrent.Future}. The agent's
 * engine calls it; no code in this library does.
 */
public interface SecureDeviceCheckCallback {
}
