/*
 * A view that exposes the Android Context it belongs to.
 */
package com.cd.sdk.lib.interfaces.playback;

import android.content.Context;

public interface IPlayerView {

    Context getContext();
}
