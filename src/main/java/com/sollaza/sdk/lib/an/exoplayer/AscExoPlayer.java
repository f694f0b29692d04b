package com.sollaza.sdk.lib.an.exoplayer;

import android.net.Uri;
import android.os.Handler;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.sollaza.sdk.lib.an.exoplayer.datasource.AscendonHttpDataSourceFactory;
import com.sollaza.sdk.lib.an.exoplayer.datasource.LocalDataSourceFactory;
import com.sollaza.sdk.lib.an.exoplayer.datasource.TlsAscendonHttpDataSourceFactory;
import com.sollaza.sdk.lib.an.exoplayer.download.DashOnDemandDownloadAgent;
import com.sollaza.sdk.lib.an.exoplayer.download.DashOnDemandItemUrlToLocalPathTranslator;
import com.sollaza.sdk.lib.an.exoplayer.drm.WidevineDrm;
import com.sollaza.sdk.lib.an.exoplayer.exceptions.AscExoPlayerExceptionHelper;
import com.sollaza.sdk.lib.an.exoplayer.utils.MediaSourceUtil;
import com.cd.sdk.lib.interfaces.playback.AscTimeline;
import com.cd.sdk.lib.interfaces.playback.IMediaPlayer;
import com.cd.sdk.lib.models.enums.Enums;
import com.cd.sdk.lib.models.playback.SideloadedCaption;
import com.cd.sdk.lib.models.playback.timeline.CurrentProgressParameters;
import com.cd.sdk.lib.models.playback.timeline.LiveTimelineBounds;
import com.cd.sdk.lib.models.requests.AcquireLicenseRequest;
import com.cd.sdk.lib.playback.MediaPlaybackInfo;
import com.cd.sdk.lib.playback.TimedPlaybackProgressUpdater;
import com.cd.sdk.lib.playback.Timeline.DynamicTimeline;
import com.cd.sdk.lib.playback.captions.IForcedCaptionTrackHandler;
import com.cd.sdk.lib.playback.delegates.PlaybackEventListener;
import com.cd.sdk.lib.playback.delegates.TrackFormatInfo;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.RenderersFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.drm.DefaultDrmSessionManager;
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto;
import com.google.android.exoplayer2.drm.FrameworkMediaDrm;
import com.google.android.exoplayer2.drm.HttpMediaDrmCallback;
import com.google.android.exoplayer2.drm.UnsupportedDrmException;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.source.dash.DashMediaSource;
import com.google.android.exoplayer2.source.dash.DefaultDashChunkSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.text.TextRenderer;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.SubtitleView;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.util.Util;
import com.google.android.exoplayer2.video.VideoListener;

import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.common.Strings;
import sdk.contentdirect.common.utilities.ListUtil;
import sdk.contentdirect.db.persistentmodels.PersistentDashDownload;
import sdk.contentdirect.db.tables.DashDownloadTable;

public class AscExoPlayer
        implements IMediaPlayer, TimedPlaybackProgressUpdater.IProgressProvider, DynamicTimeline.IProgramInfoProvider {

    private final AscExoPlayerInitArgs initArgs;

    private final DataSource.Factory manifestSourceFactory;
    private SimpleExoPlayer player;
    private boolean preparing;
    private boolean hasVideoSize;
    private boolean initializing = false;
    private int videoWidth;
    private int videoHeight;

    private TimedPlaybackProgressUpdater progressUpdater;

    CustomDrmSessionManager<FrameworkMediaCrypto> drmSessionManager = null;
    private DefaultTrackSelector trackSelector;
    private MetadataTrackOutput metadataOutput;
    private DataSource.Factory streamingDataSourceFactory;
    private DataSource.Factory downloadDataSourceFactory;
    private DashOnDemandDownloadAgent downloadAgent;
    private TrackSelection.Factory trackSelectionFactory;
    private boolean pendingInitialSeek;
    private Handler handler;
    private AscTimelineCalculator timelineCalculator = null;
    private TrackParser trackParser;

    VideoListener videoListener = new VideoListener() {
        @Override
        public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees,
                                       float pixelWidthHeightRatio) {

            long currentPosition = player != null ? player.getCurrentPosition() : 0;
            SdkLog.getLogger().log(Level.FINEST, "onVideoSizeChanged called: " + currentPosition + "(" + width + "/" + height + ")");

            // Zero dimensions would make the scale in resize divide by zero, so such events are
            // dropped.
            if (width == 0 || height == 0) {
                SdkLog.getLogger().log(Level.SEVERE, "invalid video width(" + width + ") or height(" + height + ")");
                return;
            }

            // When surface resizing is turned off, sizing is left to the listener; otherwise the
            // first reported size is kept and later size changes keep using it.
            if (initArgs.getAvoidSurfaceResizing() == false) {
                if (videoWidth == 0) {
                    videoWidth = width;
                    videoHeight = height;
                }
                hasVideoSize = true;
                if (initArgs != null) {
                    resize(initArgs.getScreenWidth(), initArgs.getScreenHeight());
                }
            } else {
                initArgs.getEventListener().onVideoSizeChanged(width, height, pixelWidthHeightRatio);
            }
        }

        @Override
        public void onRenderedFirstFrame() {
            // Progress updates start on the first rendered frame, so reported progress begins when
            // video is visible, not at prepare.
            startProgressUpdates();
        }
    };

    private final TextRenderer.Output textOutput = new TextRenderer.Output() {

        @Override
        public void onCues(List<Cue> cues) {
            if (initArgs.getTextRendererOutput() != null) {
                initArgs.getTextRendererOutput().onCues(cues);
            }
        }
    };

    private final Player.EventListener playerEventListener = new Player.EventListener() {

        @Override
        public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
            updateTimeline(timeline);
        }

        @Override
        public void onTracksChanged(TrackGroupArray tracks, TrackSelectionArray selections) {
        }

        @Override
        public void onLoadingChanged(boolean isLoading) {
        }

        @Override
        public void onPlayerStateChanged(final boolean playWhenReady, final int playbackState) {
            maybeNotifyContentInfo();
            SdkLog.getLogger().log(Level.INFO, "PlayerState: " + playbackState);
            if (playbackState == Player.STATE_BUFFERING) {
                // Leaving initializing on buffering or ready lets getPlayerState report player
                // states instead of INITIALIZING.
                initializing = false;
                initArgs.getEventListener().onBufferingBegin();
            } else if (playbackState == Player.STATE_ENDED) {
                initArgs.getEventListener().onEndOfContent();
            } else if (playbackState == Player.STATE_READY) {
                initializing = false;
                initArgs.getEventListener().onBufferingEnd();
            }
        }

        @Override
        public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
        }

        @Override
        public void onPlayerError(final ExoPlaybackException error) {
            initializing = false;
            PlaybackEventListener.PlaybackErrorType type = AscExoPlayerExceptionHelper.makeErrorType(error);
            initArgs.getEventListener().onError(type, error);
        }

        @Override
        public void onPositionDiscontinuity(int reason) {
        }

        @Override
        public void onRepeatModeChanged(int repeatMode) {
        }

        @Override
        public void onSeekProcessed() {
        }

        @Override
        public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {
        }
    };

    public AscExoPlayer(AscExoPlayerInitArgs initArgs) {
        this.initArgs = initArgs;
        streamingDataSourceFactory = createDataSourceFactory(true);
        downloadDataSourceFactory = createLocalDataSourceFactory();
        manifestSourceFactory = initArgs.getDependencyProvider().getManifestLocalStoreSourceFactory(initArgs.getContext());
        handler = new Handler();
    }

    private DataSource.Factory createLocalDataSourceFactory() {
        String userAgent = Util.getUserAgent(initArgs.getContext(), initArgs.getApplicationName());
        return new LocalDataSourceFactory(userAgent, bandwidthMeter,
                new DashOnDemandItemUrlToLocalPathTranslator(initArgs.getContext()));
    }

    //region IMediaPlayer
    @Override
    public int getPlayerState() {
        // Ready and buffering both map to playing or paused by playWhenReady, so buffering is not
        // a separate reported state.
        if (player != null) {
            if (player.getPlaybackState() == Player.STATE_READY
                    || player.getPlaybackState() == Player.STATE_BUFFERING) {
                PlayerState state = player.getPlayWhenReady() ? PlayerState.PLAYING : PlayerState.PAUSED;
                return state.getValue();
            } else if (player.getPlaybackState() == Player.STATE_ENDED) {
                return PlayerState.STOPPED.getValue();
            }
        }
        // INITIALIZING is reported between play and the first buffering, ready or error event, as
        // long as the player is not in a mapped state.
        if (initializing == true) {
            return PlayerState.INITIALIZING.getValue();
        }

        return PlayerState.NONE.getValue();
    }

    @Override
    public long getPlaybackPositionSeconds() {
        return getPlaybackPositionMs() / 1000;
    }

    @Override
    public long getPlaybackPositionMs() {
        CurrentProgressParameters currentPlaybackParams = getCurrentProgressParameters();
        return currentPlaybackParams != null ? currentPlaybackParams.currentProgressMs : 0;
    }

    @Override
    public long getLiveEdgeMs() {
        if (isLive()) {
            CurrentProgressParameters currentPlaybackParams = getCurrentProgressParameters();
            if (currentPlaybackParams != null) {
                return currentPlaybackParams.seekableRange.getLiveEdgeMs();
            }
        }
        return 0;
    }

    @Override
    public CurrentProgressParameters getCurrentProgressParameters() {
        // The timeline calculator is created in play, so these calls need play to have run; with
        // no player they return null or 0.
        return player != null ? timelineCalculator.getTimeline().getCurrentProgressParameters() : null;
    }

    @Override
    public long getContentDurationMs() {
        return player != null ? timelineCalculator.getTimeline().getDurationMs() : 0;
    }

    @Override
    public long getContentDurationSeconds() {
        return getContentDurationMs() / 1000;
    }

    @Override
    public AscTimeline getTimeline() {
        // This reads the calculator without a player check, so it must not be called before play.
        return timelineCalculator.getTimeline();
    }

    @Override
    public void setAudioSelection(Integer i) {
        if (trackParser != null) {
            trackParser.setAudioTrack(i);
        }
    }

    @Override
    public void setCCSelection(Integer i) {
        // The forced caption handler takes priority; when present the track parser is never used
        // for captions.
        if (initArgs.getForcedCaptionTrackHandler() != null) {
            if (initArgs.getForcedCaptionTrackHandler() != null) {
                initArgs.getForcedCaptionTrackHandler().setCaptionTrack(i);
            }
        } else if (trackParser != null) {
            trackParser.setSubtitleTrack(i);
        }
    }

    @Override
    public void play(AcquireLicenseRequest acquireLicenseRequest, String contentUrl, Enums.MediaFormatType mediaFormatType,
                     boolean isAtspCauToUse, Long playheadMs,
                     TimeUnit timeUnit, Enums.CaptionTypePreference captionTypePreference,
                     List<SideloadedCaption> sideloadedCaptions,
                     final Integer maxBitrate) {

        if (player != null)
            releasePlayer();
        trackParser = null;
        applySubtitleStyle();
        initializing = true;

        downloadAgent = DashOnDemandDownloadAgent.getAgent(initArgs.getContext(), contentUrl);
        PersistentDashDownload persistentDashDownload = DashDownloadTable.retrieveByContentUrl(initArgs.getContext(), contentUrl);

        timelineCalculator = new AscTimelineCalculator();
        try {
            // With a stored download that has a key id, the offline Widevine keys are used;
            // otherwise a license request is built, and a null manager means clear playback.
            drmSessionManager = createDrmSessionManager(persistentDashDownload, acquireLicenseRequest);
        } catch (UnsupportedDrmException e) {
            SdkLog.getLogger().log(Level.SEVERE, "Error initializing drm manager", e);

            // A DRM failure is reported as not supported only when the device reports no Widevine
            // support; any other cause is a general DRM error, and play returns without creating a
            // player.
            if(WidevineDrm.getDeviceWidevineDRMProvisioningLevel(initArgs.getContext()) == WidevineDrm.WidewineDeviceProvisioning.DRM_NOT_SUPPORTED){
                initArgs.getEventListener().onError(PlaybackEventListener.PlaybackErrorType.DRM_NOT_SUPPORTED, e);
            }else {
                initArgs.getEventListener().onError(PlaybackEventListener.PlaybackErrorType.DRM_GENERAL, e);
            }
            return;
        }

        // Fully downloaded content plays at the downloaded video bitrate instead of adaptive selection
        final boolean playingOfflineDownloadedContent = downloadAgent != null && downloadAgent.isFullyDownloaded();

        if (playingOfflineDownloadedContent) {
            final long bitrate = downloadAgent.getDownloadedVideoBitRate();
            SdkLog.getLogger().log(Level.INFO, "Bitrate to play for downloaded content: " + bitrate);
            // Fixed selection at the downloaded bitrate keeps the player on the one rendition that
            // exists on disk.
            trackSelectionFactory = new DownloadedVideoTrackSelection.Factory(bitrate);
        } else {
            trackSelectionFactory = new AdaptiveTrackSelection.Factory(bandwidthMeter);
        }

        trackSelector = new DefaultTrackSelector(trackSelectionFactory);

        DefaultTrackSelector.ParametersBuilder parametersBuilder = new DefaultTrackSelector.ParametersBuilder();

        final String preferredAudioLanguage = initArgs.getEventListener().getAudioTrackLanguagePreference();
        if (Strings.isNotNullOrWhiteSpace(preferredAudioLanguage)) {

            SdkLog.getLogger().log(Level.INFO, "Overriding preferrerd audio lanaguage: " + preferredAudioLanguage);
            parametersBuilder.setPreferredAudioLanguage(preferredAudioLanguage);
        }

        // Bitrate cap for streamed content
        if (!playingOfflineDownloadedContent && maxBitrate != null) {
            SdkLog.getLogger().log(Level.INFO, "Setting Max video bitrate set: " + maxBitrate.toString());
            parametersBuilder.setMaxVideoBitrate(maxBitrate);
        }

        trackSelector.setParameters(parametersBuilder.build());

        // The DRM session manager may be null here, for clear content or on API levels below 18.
        player = ExoPlayerFactory.newSimpleInstance(createRenderersFactory(), trackSelector, new DefaultLoadControl(), drmSessionManager);

        player.addListener(playerEventListener);

        metadataOutput = new MetadataTrackOutput(trackSelector);
        player.addListener(metadataOutput);
        player.addMetadataOutput(metadataOutput);
        player.addListener(playerEventListener);

        player.addVideoListener(videoListener);
        player.addTextOutput(textOutput);

        player.addAnalyticsListener(new AscAnalyticsListener() {
            @Override
            public void onDecoderInputFormatChanged(AnalyticsListener.EventTime eventTime, int trackType, Format format) {
                if (format != null && trackType == Enums.MediaTrackType.VIDEO.getValue()) {
                    Enums.MediaTrackType type = Enums.MediaTrackType.getEnum(trackType);
                    TrackFormatInfo trackFormatInfo = new TrackFormatInfo(type, format.bitrate, format.height,
                            format.width, format.channelCount, format.language, format.frameRate);
                    initArgs.getEventListener().onVideoTrackChanged(trackFormatInfo);
                }
            }
        });

        attachVideoOutput();
        // preparing is set and checked within this same call, so the block below always runs; it
        // stays true only between these lines.
        preparing = true;
        player.setPlayWhenReady(true);

        // Listeners receive the player before prepare, so they can attach to it ahead of the first
        // state events.
        initArgs.getEventListener().onPlayerReady(player);

        if (preparing) {

            final boolean playFullyLocalContent = persistentDashDownload != null && persistentDashDownload.isFullyDownloaded();
            // Fully downloaded DASH reads its manifest from the local store and its chunks through
            // the local path translator; otherwise both come from the network.
            MediaSource nativeContentMediaSource = createMediaSource(Uri.parse(contentUrl), mediaFormatType, playFullyLocalContent);

            final MediaSource mediaSource;
            // Sideloaded captions wrap the content source in a merged source; a null or empty list
            // leaves it unchanged.
            if (ListUtil.isNotNullOrEmpty(sideloadedCaptions)) {
                SdkLog.getLogger().log(Level.INFO, "Side loaded captions exist. Switching media source.");
                mediaSource = MediaSourceUtil.mergeCaptionsMediaSource(nativeContentMediaSource,
                        sideloadedCaptions, createDataSourceFactory(false), captionTypePreference);
            } else {
                mediaSource = nativeContentMediaSource;
            }

            // When a start position is given, seekTo runs before prepare so playback begins there;
            // pendingInitialSeek then lets the first timeline update of a live window reset the
            // position through the timeline calculator instead.
            if (playheadMs != null) {
                // playheadMs is read in the given timeUnit, e.g. 90 with SECONDS seeks to 90000
                // ms.
                long playheadMillisOverride = timeUnit.toMillis(playheadMs);
                player.seekTo(playheadMillisOverride);
                player.prepare(mediaSource, false, false);
                pendingInitialSeek = true;
            } else {
                player.prepare(mediaSource, false, false);
            }

            preparing = false;

            maybeNotifyContentInfo();
        }
    }

    private CustomDrmSessionManager<FrameworkMediaCrypto> createDrmSessionManager(PersistentDashDownload persistentDashDownload, AcquireLicenseRequest acquireLicenseRequest)
            throws UnsupportedDrmException {

        CustomDrmSessionManager<FrameworkMediaCrypto> manager;
        // Offline key reuse requires both a stored download and a key id on it.
        if (persistentDashDownload != null && persistentDashDownload.drmKeyId != null) {
            manager = createDrmSessionManager(C.WIDEVINE_UUID, null, null);
            manager.setMode(DefaultDrmSessionManager.MODE_PLAYBACK, persistentDashDownload.getDrmKeyIdByteArray());
        } else {
            manager = createRequestDrmSessionManager(acquireLicenseRequest);
        }

        return manager;
    }

    private CustomDrmSessionManager<FrameworkMediaCrypto> createRequestDrmSessionManager(AcquireLicenseRequest acquireLicenseRequest)
            throws UnsupportedDrmException {

        // With no request or no auth token no license server is configured, so the content must be
        // clear.
        if (acquireLicenseRequest == null || acquireLicenseRequest.authToken == null)
            return null;

        UUID uuid = C.WIDEVINE_UUID;
        Map<String, String> drmOptionalRequestParams = new HashMap<>(1);
        // The auth token is sent as a license request header on every key request.
        drmOptionalRequestParams.put("LicenseRequestToken", acquireLicenseRequest.authToken);

        return createDrmSessionManager(uuid, acquireLicenseRequest.getlicenseAcquisitionURL(uuid), drmOptionalRequestParams);
    }

    private void applySubtitleStyle() {
        if (initArgs.getTextRendererOutput() != null
                && initArgs.getTextRendererOutput() instanceof SubtitleView) {
            SubtitleView subtitleView = (SubtitleView) initArgs.getTextRendererOutput();
            subtitleView.setUserDefaultStyle();
            subtitleView.setUserDefaultTextSize();
        }
    }

    private MediaSource createMediaSource(Uri uri, Enums.MediaFormatType mediaFormatType,
                                          boolean isFullyDownloaded) {

        SdkLog.getLogger().log(Level.INFO, "Building source, media type: " + mediaFormatType);

        switch (mediaFormatType) {
            case HLS:
                return new HlsMediaSource(uri, streamingDataSourceFactory,
                        handler, metadataOutput);
            case Dash:

                DashMediaSource dashMediaSource = new DashMediaSource(uri,
                        isFullyDownloaded ? manifestSourceFactory : createDataSourceFactory(false),
                        new DefaultDashChunkSource.Factory(
                                isFullyDownloaded ? downloadDataSourceFactory : streamingDataSourceFactory), handler, metadataOutput);
                return dashMediaSource;
            case ISMV:
                // This player builds no source for ISMV, so it is refused like any other
                // unsupported type rather than handed to prepare as null.
                throw new IllegalStateException("Unsupported type: " + mediaFormatType);
            case MP4:
                return new ExtractorMediaSource(uri, streamingDataSourceFactory, new DefaultExtractorsFactory(), handler, metadataOutput);
            default:
                throw new IllegalStateException("Unsupported type: " + mediaFormatType);
        }
    }

    /**
     * Metering is on only for the streaming factory, so the shared meter measures media downloads
     * and not manifests or captions.
     */
    private DataSource.Factory createDataSourceFactory(boolean allowMetering) {
        DefaultBandwidthMeter meter = allowMetering ? bandwidthMeter : null;
        return buildDataSourceFactory(meter);
    }

    private void attachVideoOutput() {
        if (initArgs.getSurfaceView() instanceof TextureView) {
            player.setVideoTextureView((TextureView) initArgs.getSurfaceView());
        } else if (initArgs.getSurfaceView() instanceof SurfaceView) {
            player.setVideoSurfaceView((SurfaceView) initArgs.getSurfaceView());
        }
    }

    @Override
    public void pause() {
        if (player != null)
            player.setPlayWhenReady(false);
    }

    @Override
    public void resume() {
        if (player != null)
            player.setPlayWhenReady(true);
    }

    @Override
    public void stop() {
        SimpleExoPlayer stopped = player;
        initArgs.getEventListener().onBeforePlaybackStopped();
        if (stopped != null)
            stopped.stop();
        // The listener may play the next title from here; play then releases the stopped player.
        initArgs.getEventListener().onPlaybackStopped();
        if (player == stopped)
            releasePlayer();
    }

    @Override
    public void setLiveStreamSought(boolean isLiveStreamSought) {
    }

    @Override
    public boolean isCancelled() {
        return false;
    }

    @Override
    public void setIsCancelled(boolean isCancelled) {
    }

    @Override
    public boolean liveTrickPlaySupported() {
        return true;
    }

    @Override
    public void updateMaxBitrate(Integer maxBitrate) {
        DefaultTrackSelector.ParametersBuilder parametersBuilder = trackSelector.buildUponParameters();
        // A null cap removes the limit by restoring Integer.MAX_VALUE; this needs the track
        // selector from play, which stop clears.
        parametersBuilder.setMaxVideoBitrate(maxBitrate == null ? Integer.MAX_VALUE : maxBitrate);

        trackSelector.setParameters(parametersBuilder);
    }

    @Override
    public void clearCaptions() {

    }

    /**
     * stop clears the track selector and metadata output and notifies listeners, while
     * releaseResources clears the parser, selection factory and download agent and sends no event;
     * both release DRM sessions only when a player exists.
     */
    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
            trackSelector = null;
            metadataOutput = null;

            if(drmSessionManager != null)
                drmSessionManager.releaseAllSessions();
        }

        if (progressUpdater != null) {
            progressUpdater.release();
            progressUpdater = null;
        }

        initArgs.getEventListener().onPlayerReleased();
    }

    @Override
    public String getLibraryInfo() {
        return "Asc Exoplayer/2.8.2";
    }

    @Override
    public void hideCaptions() {

    }

    @Override
    public void showCaptions() {

    }

    @Override
    public void releaseResources() {

        if (player != null) {
            player.release();
            player = null;
            trackParser = null;
            trackSelectionFactory = null;
            downloadAgent = null;

            if(drmSessionManager != null)
                drmSessionManager.releaseAllSessions();
        }

        if (progressUpdater != null) {
            progressUpdater.release();
            progressUpdater = null;
        }
    }

    @Override
    public Long seekTo(Long playheadMs) {

        // Seeks go through the timeline calculator so positions are measured on its timeline; the
        // given value is returned unchanged.
        timelineCalculator.seekTo(playheadMs);
        return playheadMs;
    }

    @Override
    public boolean isLive() {
        // This dereferences the player, so isLive must only be called while a player exists.
        return player.isCurrentWindowDynamic();
    }

    private CustomDrmSessionManager<FrameworkMediaCrypto> createDrmSessionManager(UUID uuid, String licenseUrl,
                                                                                  Map<String, String> optionalRequestHeaders) throws UnsupportedDrmException {
        // Widevine through the platform media DRM needs API 18 or later; on older devices DRM
        // playback is skipped by returning null.
        if (Util.SDK_INT < 18) {
            return null;
        }
        // License requests use the TLS HTTP factory without the shared bandwidth meter, so license
        // traffic does not affect bitrate estimates.
        HttpMediaDrmCallback drmCallback = new HttpMediaDrmCallback(licenseUrl, createHttpDataSourceFactory(false));

        if (optionalRequestHeaders != null) {
            for (Map.Entry<String, String> e : optionalRequestHeaders.entrySet()) {
                drmCallback.setKeyRequestProperty(e.getKey(), e.getValue());
            }
        }

        return new CustomDrmSessionManager<>(uuid, FrameworkMediaDrm.newInstance(uuid), drmCallback, null,
                handler, metadataOutput);
    }
    //endregion

    //region exoplayer-lib

    private HttpDataSource.Factory createHttpDataSourceFactory(boolean allowMetering) {
        DefaultBandwidthMeter meter = allowMetering ? bandwidthMeter : null;
        return buildTlsHttpDataSourceFactory(meter);
    }

    /**
     * One meter is shared by all instances, so bandwidth estimates carry over between playback
     * sessions.
     */
    private static final DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();

    public DataSource.Factory buildDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        return new DefaultDataSourceFactory(initArgs.getContext(), bandwidthMeter,
                buildHttpDataSourceFactory(bandwidthMeter));
    }

    public HttpDataSource.Factory buildHttpDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        String userAgent = Util.getUserAgent(initArgs.getContext(), initArgs.getApplicationName());
        return new AscendonHttpDataSourceFactory(userAgent, bandwidthMeter);
    }

    public HttpDataSource.Factory buildTlsHttpDataSourceFactory(DefaultBandwidthMeter bandwidthMeter) {
        String userAgent = Util.getUserAgent(initArgs.getContext(), initArgs.getApplicationName());
        return new TlsAscendonHttpDataSourceFactory(userAgent, bandwidthMeter);
    }

    //endregion

    //region ContentDirect-lib
    private void startProgressUpdates() {
        initArgs.getEventListener().onPlaybackStarted();
        // The updater is reused across first-frame events and is recreated only after a release.
        if (progressUpdater == null) {
            progressUpdater = new TimedPlaybackProgressUpdater(this);
        }
        progressUpdater.start(timelineCalculator.getTimeline(), initArgs.getEventListener(), handler);
    }

    @Override
    public void resize(int screenWidth, int screenHeight) {

        View surfaceView = initArgs.getSurfaceView();
        // resize does nothing until a valid video size has been seen.
        if (surfaceView == null || hasVideoSize == false)
            return;

        ViewGroup.LayoutParams lp = surfaceView.getLayoutParams();

        SdkLog.getLogger().log(Level.FINE, "setSurfaceSize screenWidth=" + screenWidth + "; screenHeight=" + screenHeight);
        SdkLog.getLogger().log(Level.FINE, "setSurfaceSize mVideoWidth=" + videoWidth + "; mVideoHeight=" + videoHeight);

        // The smaller of the two ratios fits the video inside the screen and keeps its aspect
        // ratio, e.g. 1920x1080 video on a 1080x1920 screen gives min(0.5625, 1.78) = 0.5625, so
        // the surface is 1080x607.
        float scale = Math.min((float) screenWidth / (float) videoWidth, (float) screenHeight / (float) videoHeight);
        SdkLog.getLogger().log(Level.FINE, "setSurfaceSize scale=" + scale);

        int scaledWidth = (int) (scale * videoWidth);
        int scaledHeight = (int) (scale * videoHeight);

        SdkLog.getLogger().log(Level.FINE, "setSurfaceSize - setting layout in " + " landscape mode: " + scaledWidth + "/" + scaledHeight);
        lp.width = scaledWidth;
        lp.height = scaledHeight;
        surfaceView.setLayoutParams(lp);
    }
    //endregion

    /*
     * Exoplayer -specific implementation
     */
    private void updateTimeline(final Timeline timeline) {
        // Timeline work is posted to the handler so it runs after the current listener callback
        // returns, on the thread that created this player.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (player == null)
                    return;
                SdkLog.getLogger().log(Level.INFO, "timeline updated");
                timelineCalculator.updateTimeline(player, timeline, isLive(), AscExoPlayer.this);
                // For live content the requested playhead is replaced by a calculator seek to 0
                // once, on the first timeline update after prepare; the flag is cleared so later
                // timeline changes do not seek again.
                if (isLive() && pendingInitialSeek) {
                    timelineCalculator.seekTo(0L);
                    pendingInitialSeek = false;
                }
            }
        });
    }

    private void maybeNotifyContentInfo() {
        // notify player that we're initialized, and provide caption and audio list info
        if (!isTrackParserCreated() && hasMappedTracks()) {

            // initialize track parser immediately after tracks are mapped
            trackParser = new TrackParser(trackSelector, player, trackSelectionFactory, initArgs.getForcedCaptionTrackHandler());
            final AscExoContentInfo ascExoContentInfo = trackParser.buildContentInfo();

            if (initArgs.getForcedCaptionTrackHandler() != null) {
                IForcedCaptionTrackHandler.InitArgs forcedCaptionsInitArgs = new IForcedCaptionTrackHandler.InitArgs(
                        ascExoContentInfo.getCCTrackFormats(),
                        ascExoContentInfo.getAudioTrackFormats(),
                        trackParser,
                        initArgs.getEventListener()
                );
                initArgs.getForcedCaptionTrackHandler().initialize(forcedCaptionsInitArgs);
                // When a forced caption handler is present, listeners receive only the non-forced
                // caption tracks, and caption selection is routed through the handler instead of
                // the track parser.
                ascExoContentInfo.setCaptionTracks(initArgs.getForcedCaptionTrackHandler().getNonForcedCaptionTracks());
            }

            // notify that content is initialized and ready
            final MediaPlaybackInfo playbackCaptionInfo = new MediaPlaybackInfo(
                    (int) getContentDurationMs(), ascExoContentInfo);

            initArgs.getEventListener().onPlaybackContentInformationAvailable(playbackCaptionInfo);

            // The initial subtitle choice is applied only after the track parser exists, since
            // setCCSelection silently ignores the index when there is no parser and no forced
            // caption handler.
            applyInitialSubtitleTrack();
        }
    }

    /**
     * Apply initial closed captioning choice
     */
    private void applyInitialSubtitleTrack() {
        final Integer initialSubtitleTrackIdx = initArgs.getEventListener() != null ? initArgs.getEventListener().getInitialSubtitleTrack() : null;
        setCCSelection(initialSubtitleTrackIdx);
    }

    private boolean isTrackParserCreated() {
        return trackParser != null;
    }

    private boolean hasMappedTracks() {
        return trackSelector.getCurrentMappedTrackInfo() != null;
    }

    @Override
    public LiveTimelineBounds getProgramBounds(Date programStartTime) {
        return initArgs.getEventListener().getProgramBounds(programStartTime);
    }

    @Override
    public boolean onProgramBoundEndReached() {
        return initArgs.getEventListener().onProgramBoundEndReached();
    }

    private RenderersFactory createRenderersFactory() {
        // extension renderers are not used
        return new DefaultRenderersFactory(initArgs.getContext(), DefaultRenderersFactory.EXTENSION_RENDERER_MODE_OFF);
    }
}
