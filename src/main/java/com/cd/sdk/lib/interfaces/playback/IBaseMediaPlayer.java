/*
 * UI surface a player drives: error screens, a processing indicator and a language icon, plus
 * executeOnUiThread for posting work to the UI thread.
 */
package com.cd.sdk.lib.interfaces.playback;

import android.content.Context;

public interface IBaseMediaPlayer {
    void showNetworkConnectionError();

    void showTechnicalDifficultiesError();

    void showMaintenanceError();

    void showUnknownError();

    void setLanguageIconVisibility(boolean isVisible);

    Context getContext();

    void showProcessing(boolean visible);

    void executeOnUiThread(Runnable r);
}
