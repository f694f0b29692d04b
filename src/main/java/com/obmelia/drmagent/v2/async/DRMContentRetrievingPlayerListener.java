package com.obmelia.drmagent.v2.async;

import com.obmelia.drmagent.v2.DRMContent;
import com.obmelia.drmagent.v2.mediaplayer.MediaPlayer;

/**
 * A {@link DRMContentRetrievingPlayerListener}  is invoked when the
 * {@link com.obmelia.drmagent.v2.mediaplayer.MediaPlayer} is ready for playback.
 */
public interface DRMContentRetrievingPlayerListener {

    /**
     * This callback is invoked when {@link com.obmelia.drmagent.v2.mediaplayer.MediaPlayer} is
     * retrieved successfully.
     *
     * @param drmContent  the instance of {@link DRMContent}
     * @param mediaPlayer the instance of {@link com.obmelia.drmagent.v2.mediaplayer.MediaPlayer}.
     */
    void onMediaPlayerRetrieved(DRMContent drmContent, MediaPlayer mediaPlayer);

    /**
     * This callback is invoked when an error occurs.
     *
     * @param drmContent the instance of {@link DRMContent}
     * @param e          the instance of {@link Exception}.
     */
    void onError(DRMContent drmContent, Exception e);
}
