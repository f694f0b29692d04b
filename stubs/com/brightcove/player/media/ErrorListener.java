// Stand-in for the Brightcove player's com.brightcove.player.media.ErrorListener, which can't be
// had: the callback that the Xamarin peer implements.
package com.brightcove.player.media;

/** Receives an error message. */
public interface ErrorListener {

    void onError(String message);
}
