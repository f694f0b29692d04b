/*
 * Maps an ExoPlayer playback failure onto the SDK's PlaybackErrorType, so listeners get one
 * category per error. The switch on the failure's type inspects the wrapped source or renderer
 * exception. It first matches the exception's message text case-insensitively through
 * containsIgnoreCase, then checks its class. Every path that matches nothing specific ends in
 * PLAYER_GENERAL. Any exception thrown while classifying is caught, so the method returns a value
 * rather than throwing.
 */
package com.sollaza.sdk.lib.an.exoplayer.exceptions;

import com.cd.sdk.lib.playback.delegates.PlaybackEventListener;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.drm.DrmSession;
import com.google.android.exoplayer2.source.BehindLiveWindowException;
import com.google.android.exoplayer2.upstream.HttpDataSource;

import java.util.logging.Level;

import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.common.Strings;

public class AscExoPlayerExceptionHelper {


    public static PlaybackEventListener.PlaybackErrorType makeErrorType(ExoPlaybackException exo) {

        try {
            // A null argument throws here, inside the try, so the catch logs it and reports
            // PLAYER_GENERAL.
            switch (exo.type) {

                case ExoPlaybackException.TYPE_SOURCE: {

                    SdkLog.getLogger().log(Level.SEVERE, "IO exception occurred", exo.getSourceException());
                    // Only an HTTP data source failure whose message contains the phrase in any
                    // case counts as no network; for example "unable to connect to host" matches
                    // because both sides are lowercased.
                    if (exo.getSourceException() instanceof HttpDataSource.HttpDataSourceException && exo.getSourceException().getMessage() != null && containsIgnoreCase(exo.getSourceException().getMessage(), "Unable to connect")) {
                        SdkLog.getLogger().log(Level.SEVERE, "playback network io exception", exo);
                        return PlaybackEventListener.PlaybackErrorType.IO_NO_NETWORK;
                    } else if (exo.getSourceException() instanceof BehindLiveWindowException) {
                        return PlaybackEventListener.PlaybackErrorType.BEHIND_LIVE_ERROR;
                    } else {
                        SdkLog.getLogger().log(Level.SEVERE, "playback unknown source exception", exo);
                        return PlaybackEventListener.PlaybackErrorType.PLAYER_GENERAL;
                    }
                }
                case ExoPlaybackException.TYPE_RENDERER: {
                    // The DRM branch needs the renderer message to mention the missing
                    // DrmSessionManager; the exception class then picks between an unavailable and
                    // an expired licence.
                    if (exo.getRendererException() != null && exo.getRendererException().getMessage() != null && containsIgnoreCase(exo.getRendererException().getMessage(), "Media requires a DrmSessionManager")) {
                        SdkLog.getLogger().log(Level.SEVERE, "renderer exception occurred", exo.getRendererException());
                        if (exo.getRendererException() instanceof IllegalStateException) {
                            SdkLog.getLogger().log(Level.SEVERE, "playback renderer illegal state exception", exo);
                            return PlaybackEventListener.PlaybackErrorType.LICENSE_UNAVAILABLE;
                        } else if (exo.getRendererException() instanceof DrmSession.DrmSessionException) {
                            SdkLog.getLogger().log(Level.SEVERE, "playback expired license (drmexception)", exo);
                            return PlaybackEventListener.PlaybackErrorType.LICENSE_EXPIRED;
                        }
                    } else {
                        SdkLog.getLogger().log(Level.SEVERE, "playback unknown renderer exception", exo);
                        return PlaybackEventListener.PlaybackErrorType.PLAYER_GENERAL;
                    }
                    // Reached when the message matched but the class is neither of the two checked
                    // types; control leaves the switch and the final return gives PLAYER_GENERAL.
                    break;
                }
                default: {
                    SdkLog.getLogger().log(Level.SEVERE, "general exception occurred", exo.getCause());
                    return PlaybackEventListener.PlaybackErrorType.PLAYER_GENERAL;
                }

            }
        } catch (Exception ex) {
            SdkLog.getLogger().log(Level.SEVERE, "playback unknown exception", exo);
            return PlaybackEventListener.PlaybackErrorType.PLAYER_GENERAL;
        }

        return PlaybackEventListener.PlaybackErrorType.PLAYER_GENERAL;
    }

    /**
     * Returns false when either string fails Strings.isNotNullOrWhiteSpace; otherwise it does a
     * substring test on both strings lowercased.
     */
    private static boolean containsIgnoreCase(String str, String searchStr) {
        return Strings.isNotNullOrWhiteSpace(str) && Strings.isNotNullOrWhiteSpace(searchStr)
                && str.toLowerCase().contains(searchStr.toLowerCase());
    }


}
