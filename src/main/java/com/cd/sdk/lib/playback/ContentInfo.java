package com.cd.sdk.lib.playback;

import com.cd.sdk.lib.models.playback.TrackFormat;

import java.util.List;

/**
 * The Media Info interface provides an extensive set of information about a specific video item that is playing back.  This would include item specifics such as tracks for Closed Caption and audio associated with this content
 */

public abstract class ContentInfo {

    /**
     * Lists are filled by subclasses; the base class never sets them.
     */
    protected List<String> mAllCCLanguages;
    protected List<String> mAllAudioLanguages;

    /**
     * Boxed so null can mean no caption track is selected.
     */
    protected Integer mSelectedCCTrack;

    protected int mSelectedAudioTrack;

    private List<TrackFormat> videoTracks;

    public List<String> getAllCCLanguages()
    {
        return mAllCCLanguages;
    }

    public Integer getSelectedCCTrack()
    {
        return mSelectedCCTrack;
    }

    public int getSelectedAudioTrack()
    {
        return mSelectedAudioTrack;
    }

    public List<String> getAllAudioLanguages()
    {
        return mAllAudioLanguages;
    }


    public void setVideoTracks (List<TrackFormat> videoTracks)
    {
        this.videoTracks = videoTracks ;
    }
}
