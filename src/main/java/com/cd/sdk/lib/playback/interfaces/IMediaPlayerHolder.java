/*
 * Exposes the current media player and switches to a player built for a given format, content URL,
 * handlers, container view and event listener, returning that player.
 */
package com.cd.sdk.lib.playback.interfaces;

import android.view.View;

import com.cd.sdk.lib.interfaces.playback.IMediaPlayer;
import com.cd.sdk.lib.models.enums.Enums;
import com.cd.sdk.lib.playback.delegates.PlaybackEventListener;

public interface IMediaPlayerHolder {

  IMediaPlayer getCurrentPlayer();

  IMediaPlayer switchPlayer(Enums.MediaFormatType mediaFormatType,
                            String contentUrl, Object authHandler, Object playbackHandler,
                            View currentPlayerContainer, PlaybackEventListener playbackEventListener);
}
