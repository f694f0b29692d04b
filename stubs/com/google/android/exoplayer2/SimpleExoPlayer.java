// Stand-in for ExoPlayer 2.8.2's com.google.android.exoplayer2.SimpleExoPlayer, which no reachable
// registry serves. A plain engine on the creating thread's looper: prepare has the media source
// load its description (buffering), maps and selects tracks through the track selector, has the
// source read each selected track's media whole through its data sources, then reports ready
// (and the first frame while playing). Nothing is decoded, drawn or played out, and the position
// moves only by seeking. Load failures reach the listeners as source errors.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;
import android.view.TextureView;

import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.metadata.MetadataOutput;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.TextRenderer;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoListener;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArraySet;

/** A player with video, audio and text renderers. */
public class SimpleExoPlayer implements ExoPlayer, MappingTrackSelector.InvalidationListener {

    private final RendererCapabilities[] renderers;
    private final DefaultTrackSelector trackSelector;
    private final Handler handler;
    private final CopyOnWriteArraySet<Player.EventListener> listeners = new CopyOnWriteArraySet<>();
    private final CopyOnWriteArraySet<VideoListener> videoListeners = new CopyOnWriteArraySet<>();
    private final CopyOnWriteArraySet<TextRenderer.Output> textOutputs = new CopyOnWriteArraySet<>();
    private final CopyOnWriteArraySet<MetadataOutput> metadataOutputs = new CopyOnWriteArraySet<>();
    private final CopyOnWriteArraySet<AnalyticsListener> analyticsListeners = new CopyOnWriteArraySet<>();
    private int playbackState = STATE_IDLE;
    private boolean playWhenReady;
    private long positionMs;
    private MediaSource mediaSource;
    private Timeline timeline;
    private TrackGroupArray trackGroups;
    private TrackSelectionArray trackSelections;
    private boolean firstFrameRendered;
    private Object videoOutput;

    SimpleExoPlayer(RendererCapabilities[] renderers, DefaultTrackSelector trackSelector) {
        this.renderers = renderers;
        this.trackSelector = trackSelector;
        Looper looper = Looper.myLooper();
        this.handler = new Handler(looper != null ? looper : Looper.getMainLooper());
        trackSelector.init(this);
    }

    @Override
    public void addListener(Player.EventListener listener) {
        listeners.add(listener);
    }

    public void addVideoListener(VideoListener listener) {
        videoListeners.add(listener);
    }

    /**
     * Text and metadata outputs are stored but never called here, while the library delivers cues
     * and timed metadata to them.
     */
    public void addTextOutput(TextRenderer.Output output) {
        textOutputs.add(output);
    }

    public void addMetadataOutput(MetadataOutput output) {
        metadataOutputs.add(output);
    }

    public void addAnalyticsListener(AnalyticsListener listener) {
        analyticsListeners.add(listener);
    }

    public void setVideoTextureView(TextureView textureView) {
        videoOutput = textureView;
    }

    public void setVideoSurfaceView(SurfaceView surfaceView) {
        videoOutput = surfaceView;
    }

    @Override
    public void prepare(final MediaSource source, boolean resetPosition, boolean resetState) {
        mediaSource = source;
        if (resetPosition) {
            positionMs = 0;
        }
        firstFrameRendered = false;
        // The whole load runs on this handler's looper, the creating thread's, and blocks it until
        // every selected track has been read; the library loads on its own playback thread.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (source == mediaSource) {
                    setState(STATE_BUFFERING);
                    load(source);
                }
            }
        });
    }

    private void load(MediaSource source) {
        try {
            if (source == null) {
                throw new IOException("No media source");
            }
            Object manifest = source.prepareSource();
            timeline = source.getTimeline();
            trackGroups = source.getTrackGroups();
            for (Player.EventListener listener : listeners) {
                listener.onTimelineChanged(timeline, manifest, TIMELINE_CHANGE_REASON_PREPARED);
            }
            select();
            for (int r = 0; r < renderers.length; r++) {
                TrackSelection selection = trackSelections.get(r);
                if (selection == null) {
                    continue;
                }
                Format format = selection.getSelectedFormat();
                source.loadTrack(selection.getTrackGroup(), selection.getSelectedIndexInTrackGroup());
                AnalyticsListener.EventTime eventTime = new AnalyticsListener.EventTime(SystemClock.elapsedRealtime(), 0, positionMs);
                for (AnalyticsListener listener : analyticsListeners) {
                    listener.onDecoderInputFormatChanged(eventTime, renderers[r].getTrackType(), format);
                }
                if (renderers[r].getTrackType() == C.TRACK_TYPE_VIDEO && format.width > 0 && format.height > 0) {
                    for (VideoListener listener : videoListeners) {
                        // Rotation is always 0 and the pixel ratio always 1 here, where the
                        // library passes the format's own values.
                        listener.onVideoSizeChanged(format.width, format.height, 0, 1f);
                    }
                }
            }
            setState(STATE_READY);
            maybeRenderFirstFrame();
        } catch (IOException e) {
            fail(ExoPlaybackException.createForSource(e));
        } catch (RuntimeException e) {
            fail(ExoPlaybackException.createForSource(new IOException("Unexpected " + e, e)));
        } catch (ExoPlaybackException e) {
            fail(e);
        }
    }

    private void select() throws ExoPlaybackException {
        trackSelections = trackSelector.selectTracks(renderers, trackGroups);
        for (Player.EventListener listener : listeners) {
            listener.onTracksChanged(trackGroups, trackSelections);
        }
    }

    @Override
    public void onTrackSelectionsInvalidated() {
        if (trackGroups != null && playbackState != STATE_IDLE) {
            try {
                select();
            } catch (ExoPlaybackException e) {
                fail(e);
            }
        }
    }

    private void fail(ExoPlaybackException error) {
        playbackState = STATE_IDLE;
        for (Player.EventListener listener : listeners) {
            listener.onPlayerError(error);
        }
    }

    private void setState(int state) {
        playbackState = state;
        for (Player.EventListener listener : listeners) {
            listener.onPlayerStateChanged(playWhenReady, state);
        }
    }

    private void maybeRenderFirstFrame() {
        if (!playWhenReady || playbackState != STATE_READY || firstFrameRendered || trackSelections == null) {
            return;
        }
        for (int r = 0; r < renderers.length; r++) {
            // The first frame is reported whether or not a texture or surface view was set, though
            // the library renders nothing without a surface.
            if (renderers[r].getTrackType() == C.TRACK_TYPE_VIDEO && trackSelections.get(r) != null) {
                firstFrameRendered = true;
                for (VideoListener listener : videoListeners) {
                    listener.onRenderedFirstFrame();
                }
                return;
            }
        }
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady != playWhenReady) {
            this.playWhenReady = playWhenReady;
            setState(playbackState);
            maybeRenderFirstFrame();
        }
    }

    @Override
    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    @Override
    public void seekTo(long positionMs) {
        seekTo(0, positionMs);
    }

    /**
     * The window index is ignored and a negative position becomes 0. The library throws
     * IllegalSeekPositionException for a window outside the timeline and also reports a position
     * discontinuity, which is never sent here.
     */
    @Override
    public void seekTo(int windowIndex, long positionMs) {
        this.positionMs = Math.max(0, positionMs);
        for (Player.EventListener listener : listeners) {
            listener.onSeekProcessed();
        }
    }

    @Override
    public int getRendererType(int index) {
        return renderers[index].getTrackType();
    }

    @Override
    public int getCurrentWindowIndex() {
        return 0;
    }

    @Override
    public long getDuration() {
        return timeline == null ? C.TIME_UNSET : timeline.getWindow(0, new Timeline.Window()).getDurationMs();
    }

    @Override
    public long getCurrentPosition() {
        return positionMs;
    }

    @Override
    public boolean isCurrentWindowDynamic() {
        return timeline != null && timeline.getWindow(0, new Timeline.Window()).isDynamic;
    }

    @Override
    public void stop() {
        mediaSource = null;
        handler.removeCallbacksAndMessages(null);
        setState(STATE_IDLE);
    }

    @Override
    public void release() {
        mediaSource = null;
        playbackState = STATE_IDLE;
        handler.removeCallbacksAndMessages(null);
        listeners.clear();
        videoListeners.clear();
        textOutputs.clear();
        metadataOutputs.clear();
        analyticsListeners.clear();
    }
}
