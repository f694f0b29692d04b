/*
 * Supplies renderer capabilities as a HashMap keyed by an Integer.
 */
package com.sollaza.sdk.lib.an.exoplayer.interfaces;

import com.google.android.exoplayer2.RendererCapabilities;

import java.util.HashMap;

public interface IRendererUtility {

    HashMap<Integer, RendererCapabilities> getRendererCapabilities();
}
