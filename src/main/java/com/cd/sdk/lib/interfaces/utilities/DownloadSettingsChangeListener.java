/*
 * Callback that receives two download permission flags: whether downloads are allowed at all, and
 * whether they are allowed over cellular.
 */
package com.cd.sdk.lib.interfaces.utilities;

public interface DownloadSettingsChangeListener {
    public void onSettingsChanged(boolean downloadAllowed, boolean cellularDownloadAllowed);
}
