/*
 * Loads a list of sideloaded captions and reports full, partial or failed loading, or
 * cancellation, to a listener. It extends ICancelable, so a load can be cancelled.
 */
package com.cd.sdk.lib.interfaces.playback;

import com.cd.sdk.lib.interfaces.ICancelable;
import com.cd.sdk.lib.models.playback.SideloadedCaption;

import java.util.List;

public interface ICaptionManager extends ICancelable {

    public interface IListener {

        void onCaptionsLoaded(List<SideloadedCaption> captions);

        void onCaptionsPartiallyLoaded(List<SideloadedCaption> loadedCaptions);

        void onCaptionsLoadFailed();

        void onCancelled();
    }

    void loadCaptions(IListener listener, List<SideloadedCaption> subtitles);
}
