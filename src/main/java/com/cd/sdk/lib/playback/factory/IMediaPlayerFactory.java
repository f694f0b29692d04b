package com.cd.sdk.lib.playback.factory;

import android.content.Context;
import android.view.View;

import com.cd.sdk.lib.interfaces.drm.IPlayreadyResourceProvider;
import com.cd.sdk.lib.interfaces.playback.IMediaPlayer;
import com.cd.sdk.lib.models.enums.Enums;
import com.cd.sdk.lib.playback.delegates.PlaybackEventListener;

/**
 * Builds the raw player for a single format type. The returned player reports all of its events to
 * the listener that is passed in.
 */
public interface IMediaPlayerFactory {

  /**
   * Create media player for media format type
   *
   * @param context                active context
   * @param contentUrl             content url for media player
   * @param formatType             media format type
   * @param authHandler            auth handler for authorizing
   * @param currentPlayerContainer container to place raw player
   * @param playbackEventListener event listener of all player events
   * @param playReadyResourceProvider PlayReady resource provider
   * @return raw media player
   */
  IMediaPlayer make(Context context, String contentUrl, Enums.MediaFormatType formatType,
                    Object authHandler, View currentPlayerContainer,
                    PlaybackEventListener playbackEventListener, IPlayreadyResourceProvider playReadyResourceProvider);
}
