// Stand-in for the Brightcove player's com.brightcove.player.view.BaseVideoView, which can't be
// had: only its OnVideoViewSizeChangedListener, which the Xamarin peer implements.
package com.brightcove.player.view;

/** The player's video view. */
public class BaseVideoView {

    /** Receives the view's new and old size. */
    public interface OnVideoViewSizeChangedListener {

        void onVideoViewSizeChange(int width, int height, int oldWidth, int oldHeight);
    }
}
