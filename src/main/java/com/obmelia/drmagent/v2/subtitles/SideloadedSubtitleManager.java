/*
 * Lets a caller ask whether sideloaded subtitle tracks exist, and read or change which of them is
 * selected, in place of the content's own subtitle selection.
 */
package com.obmelia.drmagent.v2.subtitles;

import com.obmelia.drmagent.v2.DRMContent;

/**
 * Manages the subtitle tracks loaded beside a content, from
 * {@link DRMContent#getSideloadedSubtitleManager()}. Its selection takes the place of the content's
 * own subtitle track selection.
 */
public interface SideloadedSubtitleManager
{
    /**
     * @return true if sideloaded subtitle tracks exist
     */
    boolean hasSideloadedSubtitleTracks();

    DRMContent.SubtitleTrack getSubtitleTrack();

    void setSubtitleTrack(DRMContent.SubtitleTrack subtitleTrack);
}
