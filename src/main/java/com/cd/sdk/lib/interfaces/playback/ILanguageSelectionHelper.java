/*
 * Exposes the audio and caption languages of the current media, applies selections by index and
 * updates the maximum bitrate preset. The audio selection is a plain int while the caption
 * selection is a boxed Integer, so only the caption selection can be null.
 */
package com.cd.sdk.lib.interfaces.playback;

import android.content.Context;

import com.cd.sdk.lib.models.enums.Enums;

import java.util.List;

public interface ILanguageSelectionHelper {
    boolean containsAudioTracks();

    boolean containsCCTracks();

    Context getContext();

    List<String> getAllAudioLanguages();

    List<String> getAllCCLanguages();

    void updateLanguageSelection(Enums.LanguageAudioCCEnum languageType, Integer selectedIndex);

    int getAudioSelection();

    Integer getCCSelection();

    void updateMaxbitratePresetSelection(String bitrate);

    boolean getCaptionsAvailable();

    boolean getMultiAudioAvailable();
}
