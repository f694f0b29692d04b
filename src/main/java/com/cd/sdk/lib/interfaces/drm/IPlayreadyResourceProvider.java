package com.cd.sdk.lib.interfaces.drm;

import java.io.InputStream;

/**
 * Opens the PlayReady credential streams; callers own and must close them.
 */
public interface IPlayreadyResourceProvider {
    /**
     * @return PlayReady certificate file stream
     */
    InputStream getPRCertificateResource();

    /**
     * @return PlayReady private key file stream
     */
    InputStream getPRPrivateKeyResource();
}
