package com.obmelia.drmagent.v2.internal;

import com.obmelia.drmagent.v2.DRMAgentException;

/**
 * Thrown whenever a call to the native layer leads to a error.
 */
public class NativeLayerException extends DRMAgentException
{
    final int _originalNativeError;

    public NativeLayerException(String message, int nativeError)
    {
        // The public error code comes from NativeErrorMapper; the raw native code is kept for
        // diagnostics.
        super(message, NativeErrorMapper.mapError(nativeError));
        _originalNativeError = nativeError;
    }

    public int getOriginalNativeError()
    {
        return _originalNativeError;
    }
}
