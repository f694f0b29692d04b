/*
 * Wraps two native calls after the native library is ensured loaded: checking an attestation
 * result passed as default-charset bytes, and generating a nonce.
 */
package com.obmelia.dasland;

class SafetyNetAttestResult
{
    SafetyNetAttestResult() throws RuntimeException
    {
        NativeLoader.ensureLoaded();
    }

    final boolean isDeviceCompatible(String result)
    {
        return nativeIsDeviceCompatible(result.getBytes());
    }

    static byte[] generateNonce()
    {
        return nativeGenerateNonce();
    }

    private native boolean nativeIsDeviceCompatible(byte[] result);
    private static native byte[] nativeGenerateNonce();
}
