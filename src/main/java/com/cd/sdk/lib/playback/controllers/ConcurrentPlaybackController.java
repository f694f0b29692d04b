package com.cd.sdk.lib.playback.controllers;

import android.view.View;

import com.cd.sdk.lib.interfaces.playback.AscTimeline;
import com.cd.sdk.lib.interfaces.playback.IMediaPlayer;
import com.cd.sdk.lib.models.enums.Enums;
import com.cd.sdk.lib.models.playback.SideloadedCaption;
import com.cd.sdk.lib.models.playback.timeline.AscSeekableRange;
import com.cd.sdk.lib.models.playback.timeline.LiveTimelineBounds;
import com.cd.sdk.lib.models.requests.AcquireLicenseRequest;
import com.cd.sdk.lib.models.requests.PlayMediaRequest;
import com.cd.sdk.lib.playback.MediaPlaybackInfo;
import com.cd.sdk.lib.playback.delegates.PlaybackEventListener;
import com.cd.sdk.lib.playback.delegates.TrackFormatInfo;
import com.cd.sdk.lib.playback.interfaces.IMediaPlayerHolder;

import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import sdk.contentdirect.common.CDLog;
import sdk.contentdirect.common.SdkLog;

/**
 * Queues Playback for concurrent requests and plays the most recent content
 */
public class ConcurrentPlaybackController
{
    /**
     * Only one request is held at a time: a newer play call overwrites any request still waiting,
     * so only the most recent content is played.
     */
    private final static String logTag = CDLog.makeLogTag(ConcurrentPlaybackController.class);
    private final IMediaPlayerHolder playerHolder;
    private PlaybackEventListener listener;
    private Object primaryTarget;
    private Object secondaryTarget;
    private View surface;
    /**
     * Written and cleared under a lock on the class object, so every controller instance shares
     * that one lock.
     */
    private PlaybackRequest queuedRequest = null;
    /**
     * Set when cleanup happens while the player is initializing; the next started callback then
     * stops playback instead of reporting it.
     */
    private boolean cleanupPending = false;

    /**
     * Player-facing listener handed to the holder on every player switch. It forwards events to
     * the client listener and uses started, stopped and error events to drive the queued request.
     * All forwarding checks for null because cleanupController clears the listener.
     */
    public PlaybackEventListener mPlaybackEventListener = new PlaybackEventListener()
    {
        public void onPlayerReady(Object manifest)
        {
            if (listener != null)
            {
                listener.onPlayerReady(manifest);
            }
        }

        public void onPlayerReleased()
        {
            if (listener != null)
            {
                listener.onPlayerReleased();
            }
        }

        // If a newer request is waiting, the error is not reported; playback is stopped so the
        // stopped callback can start the waiting request.
        public void onError(PlaybackErrorType pbErrorType, Object pbError)
        {
            SdkLog.getLogger().log(Level.FINE, "onError");
            if (!cancelQueuedRequest())
            {
                if (listener != null)
                {
                    listener.onError(pbErrorType, pbError);
                }
            }
        }

        // A session that finishes initializing after cleanup, or after a newer play call, is
        // stopped at once and never reported as started.
        public void onPlaybackStarted()
        {
            SdkLog.getLogger().log(Level.FINE, "onPlaybackStarted");
            if (cleanupPending)
            {
                stopPlayback();
            }
            else
            {
                //important to call stop before firing started, because
                //a request to play might be queued and it is better to
                //stop the current play first rather than wait for a stopped
                //call after starting playback
                if (!cancelQueuedRequest())
                {
                    if (listener != null)
                    {
                        listener.onPlaybackStarted();
                    }
                }
            }
        }

        @Override
        public void onTimelineUpdated(AscTimeline timeline) {
            if (listener != null)
                listener.onTimelineUpdated(timeline);
        }

        // The stopped callback is where a waiting request is started. The client is told about the
        // stop only when nothing new was started, so a switch between contents looks like one
        // continuous session.
        public void onPlaybackStopped()
        {
            SdkLog.getLogger().log(Level.FINE, "onPlaybackStopped");

            //important to call start before stopped, because
            //of timing of callbacks and state management on client,
            //we want to prepare for new media before stopping
            //before starting, sdk checks if anything should be played
            if (!playQueuedRequest())
            {
                SdkLog.getLogger().log(Level.FINE, "No new content to play");
                if (listener != null)
                {
                    listener.onPlaybackStopped();
                }
            }
        }

        public void onBeforePlaybackStopped()
        {
            if (listener != null)
            {
                listener.onBeforePlaybackStopped();
            }
        }

        public void onInitializingPlayback() {
            if (listener != null)
            {
                listener.onInitializingPlayback();
            }
        }

        public void onBufferingBegin()
        {
            if (listener != null)
            {
                listener.onBufferingBegin();
            }
        }

        public void onBufferingEnd()
        {
            if (listener != null)
            {
                listener.onBufferingEnd();
            }
        }

        public void onSeekComplete()
        {
            if (listener != null)
            {
                listener.onSeekComplete();
            }
        }

        public void onPlaybackContentInformationAvailable(MediaPlaybackInfo contentInfo)
        {
            if (listener != null)
            {
                listener.onPlaybackContentInformationAvailable(contentInfo);
            }
        }

        public void onPlaybackProgress(long positionInMsecs, AscSeekableRange seekableRange)
        {
            if (listener != null)
            {
                listener.onPlaybackProgress(positionInMsecs, seekableRange);
            }
        }

        public void onEndOfContent()
        {
            if (listener != null)
            {
                listener.onEndOfContent();
            }
        }

        // With no client listener this returns null, which the player takes as no preference.
        public Integer getInitialAudioTrack()
        {
            return listener != null ? listener.getInitialAudioTrack() : null;
        }

        public Integer getInitialSubtitleTrack()
        {
            return listener != null ? listener.getInitialSubtitleTrack() : null;
        }

        // Returns false when there is no listener.
        @Override
        public boolean onProgramBoundEndReached() {
            if (listener != null)
                return listener.onProgramBoundEndReached();

            return false;
        }

        @Override
        public LiveTimelineBounds getProgramBounds(Date timestamp) {
            return listener != null ? listener.getProgramBounds(timestamp): null;
        }

        @Override
        public String getAudioTrackLanguagePreference() { return listener != null ? listener.getAudioTrackLanguagePreference(): null; }

        public void onVideoSizeChanged(int width, int height, float pixelWidthHeightRatio) {
            if (listener != null)
                listener.onVideoSizeChanged(width, height, pixelWidthHeightRatio);
        }

        public void onVideoTrackChanged(TrackFormatInfo info)
        {
            if (listener != null)
            {
                listener.onVideoTrackChanged(info);
            }
        }
    };

    /**
     * Surface and both targets are passed again on every player switch.
     */
    public ConcurrentPlaybackController(IMediaPlayerHolder holder, PlaybackEventListener pbEventListener, Object primaryTarget, Object secondaryTarget, View surface)
    {
        this.playerHolder = holder;
        this.listener = pbEventListener;
        this.primaryTarget = primaryTarget;
        this.secondaryTarget = secondaryTarget;
        this.surface = surface;
    }

    /**
     * Plays a new media content by cancelling any previous playbacks
     * @param licenseRequest Content license acquisition data elements
     * @param mediaRequest Media playback parameter details
     * @param sideloadedCaptions List of caption tracks that are being side loaded at the time of playback
     * @param trackIndex Preferred audio/subtitle track index
     * @return true if request was queued and will be played, false if it won't be attempted to play
     */
    public boolean play(final AcquireLicenseRequest licenseRequest, final PlayMediaRequest mediaRequest, final List<SideloadedCaption> sideloadedCaptions, final Integer trackIndex)
    {
        PlaybackRequest request = new PlaybackRequest(licenseRequest, mediaRequest, sideloadedCaptions, trackIndex);
        enqueueRequest(request);

        // If no player is available for this format, the request stays queued and false is
        // returned. It can still be started by a later stopped callback.
        if (switchPlayer(request))
        {
            // While playing, the current session is stopped first. The stopped callback then
            // dequeues and starts the new request.
            if (playerHolder.getCurrentPlayer().getPlayerState() == IMediaPlayer.PlayerState.PLAYING.getValue())
            {
                SdkLog.getLogger().log(Level.FINE, "AttemptToPlay: MediaPlayer currently playing, will stop playback session first before continuing");

                //let the stopped callback determine if the request should be played
                stopPlayback();
            }
            else if (playerHolder.getCurrentPlayer().getPlayerState() == IMediaPlayer.PlayerState.INITIALIZING.getValue())
            {
                SdkLog.getLogger().log(Level.FINE, "AttemptToPlay: MediaPlayer currently initializing. Will stop playback session on onPlaybackStarted, then start a new playback session");

                //let the started callback determine if the request should be played,
                //since we will eventually stop that one as soon as it starts
                //that will trigger a stopPlayback which will then call the new request
            }
            else
            {
                SdkLog.getLogger().log(Level.FINE, "AttemptToPlay: MediaPlayer currently not initializing or playing. Will start playback");

                // Dequeued rather than read directly, so a callback arriving later finds an empty
                // slot and does not start the same request twice.
                PlaybackRequest queuedRequest = dequeueRequest();

                if (queuedRequest != null)
                    startPlayback(queuedRequest);
            }

            return true;
        }

        return false;
    }

    /**
     * Any queued request is kept, so the stopped callback that follows will start it.
     */
    public void stop()
    {
        stopPlayback();
    }

    /**
     * Starts playback on a new request, while playing the requested content
     * @param request Content request details
     */
    private void startPlayback(PlaybackRequest request)
    {
        SdkLog.getLogger().log(Level.FINE, "Start playback");

        // Switches again because the request may be for a different media format than the player
        // chosen when it was queued.
        switchPlayer(request);
        playMedia(request.licenseRequest, request.mediaRequest, request.sideloadedCaptions, request.trackIndex, request.timelineBounds);
    }

    /**
     * Signals active playback for stopping
     */
    private void stopPlayback()
    {
        // With no current player nothing happens, and no stopped callback is fired.
        if (playerHolder.getCurrentPlayer() != null)
        {
            try
            {
                SdkLog.getLogger().log(Level.FINE, "Stop playback");
                playerHolder.getCurrentPlayer().stop();
            }
            catch (IllegalArgumentException ex)
            {
                SdkLog.getLogger().log(Level.SEVERE, "Exception when stopping the mediaplayer" + ex.getMessage(), ex );
                if (!playQueuedRequest())
                {
                    if (listener != null)
                    {
                        listener.onPlaybackStopped();
                    }
                }
            }
        }
    }

    /** Switches currently selected IMediaPlayer with a different player for use with specified media content type
     * @param request Content request details
     * @return true, if player was switched and ready
     */
    private boolean switchPlayer(PlaybackRequest request)
    {
        // The holder returning null means no player could be set up for this format and URL.
        return playerHolder.switchPlayer(Enums.MediaFormatType.getEnum(request.mediaRequest.contentFormatType),
                request.mediaRequest.contentUrl,
                primaryTarget,
                secondaryTarget,
                surface,
                mPlaybackEventListener) != null;
    }

    /**
     * Checks whether a player is active
     * @return true, if player is active otherwise false
     */
    private boolean isPlayerActive()
    {
        // Also false after cleanup, because cleanup clears the listener.
        return playerHolder.getCurrentPlayer() != null && listener != null && playerHolder.getCurrentPlayer().getPlayerState() != IMediaPlayer.PlayerState.NONE.getValue();
    }

    /**
     * Resumes Media Playback
     * @return true if player was active and resumed, false if nothing to resume
     */
    public boolean resume()
    {
        if (isPlayerActive())
        {
            playerHolder.getCurrentPlayer().resume();
            return true;
        }

        return false;
    }

    /**
     * Plays media using currently selected IMediaPlayer
     * @param licenseRequest Content license acquisition data elements
     * @param mediaRequest Media playback parameter details
     * @param sideloadedCaptions List of caption tracks that are being side loaded at the time of playback
     * @param trackIndex Index of preferred audio/subtitle track
     * @param timelineBounds The playout bounds, where applicable
     */
    private void playMedia(final AcquireLicenseRequest licenseRequest,
                            final PlayMediaRequest mediaRequest,
                            final List<SideloadedCaption> sideloadedCaptions,
                            final Integer trackIndex,
                            final LiveTimelineBounds timelineBounds)
    {
        // Start position is passed in milliseconds. The timeline bounds taken by this method are
        // not forwarded to the player.
        playerHolder.getCurrentPlayer().play(licenseRequest,
                mediaRequest.contentUrl,
                Enums.MediaFormatType.getEnum(mediaRequest.contentFormatType),
                mediaRequest.isProtected,
                mediaRequest.startPositionMs,
                TimeUnit.MILLISECONDS,
                mediaRequest.captionTypePreference,
                sideloadedCaptions,
                trackIndex);

    }

    /**
     * Cancels queued request, if any
     * @return true if queued request was cancelled and playback should be stopped, false if no queued requests
     */
    private boolean cancelQueuedRequest()
    {
        if (queuedRequest != null)
        {
            SdkLog.getLogger().log(Level.FINE, "Will cancel current playback in favor of playing queued request");
            stopPlayback();
            return true;
        }

        return false;
    }

    /**
     * Plays queue request, if any
     * @return true if pending request was started for playback, false if no queued requests
     */
    private boolean playQueuedRequest()
    {
        PlaybackRequest request = dequeueRequest();
        if (request != null)
        {
            SdkLog.getLogger().log(Level.FINE, "Successfully stopped. Starting new playback session");
            startPlayback(request);
            return true;
        }

        return false;
    }

    /**
     * Adds indicated request to queue for execution
     * @param request New request to enqueue
     */
    private void enqueueRequest(PlaybackRequest request)
    {
        synchronized(ConcurrentPlaybackController.class)
        {
            SdkLog.getLogger().log(Level.FINE, "Request enqueued for " + request.mediaRequest.contentUrl );
            queuedRequest = request;
        }
    }

    /**
     * Removes the single request in queue, if any, otherwise nothing happens
     * @return The enqueued request, if any, otherwise null.
     */
    private PlaybackRequest dequeueRequest()
    {
        PlaybackRequest returnedRequest;
        synchronized(ConcurrentPlaybackController.class)
        {
            if (queuedRequest != null) SdkLog.getLogger().log(Level.FINE, "Request dequeued for " + queuedRequest.mediaRequest.contentUrl);
            else SdkLog.getLogger().log(Level.FINE, "Dequeued a null request");
            returnedRequest = queuedRequest;
            queuedRequest = null;
        }

        return returnedRequest;
    }

    /**
     * The listener is cleared first, so no further events reach the client. Any waiting request is
     * dropped, so the stop triggered here does not start new content.
     */
    public void cleanupController()
    {
        listener = null;
        dequeueRequest();

        if(playerHolder.getCurrentPlayer() == null)
        {
            SdkLog.getLogger().log(Level.FINE, "AttemptToClean: Player not playing or initializing. Now cleanedup");
        }
        else if(playerHolder.getCurrentPlayer().getPlayerState() == IMediaPlayer.PlayerState.PLAYING.getValue())
        {
            SdkLog.getLogger().log(Level.FINE, "AttemptToClean: Cleaning up during a playback session. Will stop playback now.");
            stopPlayback();
        }
        else if(playerHolder.getCurrentPlayer().getPlayerState() == IMediaPlayer.PlayerState.INITIALIZING.getValue())
        {
            SdkLog.getLogger().log(Level.FINE, "AttemptToClean: Player currently initializing. Will clean up as soon as initialization completed.");
            // Stopping is put off until the started callback. Marking the player cancelled signals
            // it that this session is no longer wanted.
            cleanupPending = true;
            playerHolder.getCurrentPlayer().setIsCancelled(true);
        }
        else
        {
            SdkLog.getLogger().log(Level.FINE, "AttemptToClean: Player not playing or initializing. Now cleanedup");
        }
    }

    /**
     * Holds the payload of a queued playback request
     */
    private class PlaybackRequest
    {
        public AcquireLicenseRequest licenseRequest;
        public PlayMediaRequest mediaRequest;
        public List<SideloadedCaption> sideloadedCaptions;
        public Integer trackIndex;
        private LiveTimelineBounds timelineBounds;

        public PlaybackRequest(final AcquireLicenseRequest licenseRequest,
                               final PlayMediaRequest mediaRequest,
                               final List<SideloadedCaption> sideloadedCaptions,
                               final Integer trackIndex)
        {
            this.licenseRequest = licenseRequest;
            this.mediaRequest = mediaRequest;
            this.sideloadedCaptions = sideloadedCaptions;
            this.trackIndex = trackIndex;
            this.timelineBounds = timelineBounds;
        }
    }
}
