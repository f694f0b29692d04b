/*
 * Deletes DRM store data using an Android Context and returns a boolean result.
 */
package com.cd.sdk.lib.interfaces.drm;

import android.content.Context;

public interface IDrmStore {
    boolean delete(Context context);
}
