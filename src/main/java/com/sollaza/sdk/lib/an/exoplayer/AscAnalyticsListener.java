/*
 * Gives subclasses an AnalyticsListener base on which the decoder input format change callback is
 * already an empty override, so they need not implement it.
 */
package com.sollaza.sdk.lib.an.exoplayer;

import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.analytics.AnalyticsListener;

/**
 * Analytics listener whose callbacks do nothing, so the player overrides only those it reports.
 */
public abstract class AscAnalyticsListener implements AnalyticsListener {

    @Override
    public void onDecoderInputFormatChanged(EventTime eventTime, int trackType, Format format) {
    }
}
