/*
 * Carries everything AscExoPlayer is built from, on top of the listener and screen size that
 * PlayerInitArgs keeps. The context, view, caption output and application name are fixed at
 * construction. The forced caption handler and the resize flag are optional settings made
 * afterwards through setters, and they stay null and false unless set.
 */
package com.sollaza.sdk.lib.an.exoplayer;

import android.content.Context;
import android.view.View;

import com.sollaza.sdk.lib.an.exoplayer.download.DashDependencyProvider;
import com.cd.sdk.lib.playback.PlayerInitArgs;
import com.cd.sdk.lib.playback.captions.IForcedCaptionTrackHandler;
import com.cd.sdk.lib.playback.delegates.PlaybackEventListener;
import com.google.android.exoplayer2.text.TextRenderer;

/**
 * What AscExoPlayer is set up from: the listener and screen size of every player, plus the
 * context, the name put in the user agent, the video view (a SurfaceView or TextureView), where
 * captions go, and the optional forced caption handler.
 */
public class AscExoPlayerInitArgs extends PlayerInitArgs {

    private final Context context;
    private final String applicationName;
    private final View surfaceView;
    private final TextRenderer.Output textRendererOutput;
    /**
     * Null unless setForcedCaptionTrackHandler is called, so callers of the getter must allow for
     * null.
     */
    private IForcedCaptionTrackHandler forcedCaptionTrackHandler;
    /**
     * Defaults to false until setAvoidSurfaceResizing is called.
     */
    private boolean avoidSurfaceResizing;
    /**
     * Created with these args and never replaced, so every caller of getDependencyProvider shares
     * one provider instance.
     */
    private final DashDependencyProvider dependencyProvider = new DashDependencyProvider();

    public AscExoPlayerInitArgs(Context context, PlaybackEventListener playbackEventListener, int screenWidth, int screenHeight,
                                View surfaceView, TextRenderer.Output textRendererOutput, String applicationName) {
        // The superclass keeps the listener and screen dimensions. The remaining arguments are
        // stored exactly as given, with no null checks.
        super(playbackEventListener, screenWidth, screenHeight);
        this.context = context;
        this.surfaceView = surfaceView;
        this.textRendererOutput = textRendererOutput;
        this.applicationName = applicationName;
    }

    public Context getContext() {
        return context;
    }

    public String getApplicationName() {
        return applicationName;
    }

    public View getSurfaceView() {
        return surfaceView;
    }

    public TextRenderer.Output getTextRendererOutput() {
        return textRendererOutput;
    }

    public IForcedCaptionTrackHandler getForcedCaptionTrackHandler() {
        return forcedCaptionTrackHandler;
    }

    public void setForcedCaptionTrackHandler(IForcedCaptionTrackHandler forcedCaptionTrackHandler) {
        this.forcedCaptionTrackHandler = forcedCaptionTrackHandler;
    }

    /**
     * When true, the player leaves the surface's size alone and hands each video size change to
     * the listener instead.
     */
    public boolean getAvoidSurfaceResizing() {
        return avoidSurfaceResizing;
    }

    public void setAvoidSurfaceResizing(boolean avoidSurfaceResizing) {
        this.avoidSurfaceResizing = avoidSurfaceResizing;
    }

    /**
     * Supplies the data source factories; the player reads downloaded manifests through its local
     * store factory.
     */
    public DashDependencyProvider getDependencyProvider() {
        return dependencyProvider;
    }
}
