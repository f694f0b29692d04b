package com.cd.sdk.lib.interfaces.playback;

import java.util.List;

public interface ILanguagePersister {
    /**
     * this will save the language selection.
     */
    void onLanguageChanged(String language);

    /**
     * With approximation allowed, a close rather than exact language match may be returned.
     */
    String getMatchingSelection(List<String> languageList, boolean allowApproximation);

    String getSelection();
}
