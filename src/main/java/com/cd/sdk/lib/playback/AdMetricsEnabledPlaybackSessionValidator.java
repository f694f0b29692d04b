/*
 * Playback session validator that also counts ads and tracks whether an ad break is running. Ad
 * player callbacks arrive through the IAdMetricsTracker methods; each ad start and each break end
 * stops the session, reports the player's current position to the progress updater and starts it
 * again. The counts and break flag are read back through IAdMetricStatus, and the constructor
 * registers this object with the progress updater when the updater supports it. from lets callers
 * obtain a tracker for any validator, getting a no-op one when ad metrics are not enabled.
 */
package com.cd.sdk.lib.playback;

import com.cd.sdk.lib.interfaces.playback.IAdMetricStatus;
import com.cd.sdk.lib.interfaces.playback.IMediaPlayer;
import com.cd.sdk.lib.interfaces.playback.IMediaProgressUpdater;
import com.cd.sdk.lib.playback.interfaces.IAdMetricUpdateEnabler;
import com.cd.sdk.lib.playback.interfaces.IAdMetricsTracker;
import com.cd.sdk.lib.playback.interfaces.IPlaybackSessionValidator;

import java.util.logging.Level;

import sdk.contentdirect.common.SdkLog;

public class AdMetricsEnabledPlaybackSessionValidator extends PlaybackSessionValidator implements IAdMetricStatus, IAdMetricsTracker {

    private static final String LOG_TAG2 = AdMetricsEnabledPlaybackSessionValidator.class.getName();
    private AdMetricsCounter adMetricsCounter = null;
    private boolean adSkipped;
    private boolean adBreakActive;

    public AdMetricsEnabledPlaybackSessionValidator(IMediaPlayer mediaPlayer, IMediaProgressUpdater mediaProgressUpdater) {
        super(mediaPlayer, mediaProgressUpdater);
        this.adMetricsCounter = AdMetricsCounter.create();

        // Only updaters implementing IAdMetricUpdateEnabler receive this object as their ad metric
        // source; other updaters get no registration.
        if(mediaProgressUpdater instanceof IAdMetricUpdateEnabler) {
            SdkLog.getLogger().log(Level.INFO, LOG_TAG2 + " Adding AD Metric");
            ((IAdMetricUpdateEnabler) mediaProgressUpdater).enableAdMetricUpdater(this);
        }

    }

    public static IAdMetricsTracker from(IPlaybackSessionValidator playbackSessionValidator) {
        // Returns the same object when ad metrics are enabled, else a new no-op tracker, so
        // callers can report ad events without type checks.
        if(playbackSessionValidator instanceof AdMetricsEnabledPlaybackSessionValidator) {
            return (AdMetricsEnabledPlaybackSessionValidator) playbackSessionValidator;
        } else {
            return new NullAdMetricsTracker();
        }

    }



    @Override
    public void onAdStart() {
        // Clears a skip flag left by a previous ad so it cannot suppress this ad's completion
        // count.
        adSkipped = false;
        adMetricsCounter.incrementInitiated();
        syncContentProgress();
        SdkLog.getLogger().log(Level.INFO, LOG_TAG2+ " onAdStart");

    }

    @Override
    public void onAdComplete() {
        SdkLog.getLogger().log(Level.INFO, LOG_TAG2 + " onAdComplete");
        // Example: start, skip, complete counts one initiated and zero completed; start, complete
        // counts one of each.
        if (!adSkipped) {
            adMetricsCounter.incrementCompleted();
        }
        // Reset here too, so a skip is never carried past the ad it belonged to.
        adSkipped = false;
    }

    @Override
    public void onAdBreakStart() {
        SdkLog.getLogger().log(Level.INFO, LOG_TAG2 + " onAdBreakStart");
        adBreakActive = true;
    }

    @Override
    public void onAdBreakComplete() {
        SdkLog.getLogger().log(Level.INFO, LOG_TAG2 + " onAdBreakComplete");
        adBreakActive = false;
        syncContentProgress();
    }

    @Override
    public void onAdSkipped() {
        SdkLog.getLogger().log(Level.INFO, LOG_TAG2 + " onAdSkipped");
        adSkipped = true;
    }


    @Override
    public Integer getNumOfAdInitiated() {
        SdkLog.getLogger().log(Level.INFO, LOG_TAG2 + " NumOfAdInitiated " + adMetricsCounter.getInitiatedCount());
        return adMetricsCounter.getInitiatedCount();
    }
    @Override
    public Integer getNumOfAdCompleted() {
        return adMetricsCounter.getCompletedCount();
    }

    @Override
    public boolean isAdActive() {
        SdkLog.getLogger().log(Level.INFO, LOG_TAG2 + " Is Ad Active " + adBreakActive);
        return adBreakActive;
    }
    private void syncContentProgress() {
        SdkLog.getLogger().log(Level.INFO, LOG_TAG2 + "updateProgress ");
        // The inherited stop and start wrap the position report, which passes the player's current
        // position in seconds.
        this.stop();
        mMediaProgressUpdater.updateContentProgress(mMediaPlayer.getPlaybackPositionSeconds());
        this.start();
    }

    /**
     * Returned by from for validators without ad metrics; logs a warning when created and ignores
     * every callback.
     */
    private static class NullAdMetricsTracker implements IAdMetricsTracker {

        NullAdMetricsTracker() {
            SdkLog.getLogger().log(Level.WARNING, LOG_TAG2 + " NullIAdMetricsTracker instance created ");
        }
        @Override
        public void onAdStart() {
        }

        @Override
        public void onAdComplete() {

        }

        @Override
        public void onAdBreakStart() {

        }

        @Override
        public void onAdBreakComplete() {

        }

        @Override
        public void onAdSkipped() {

        }
    }

        /**
         * Counters for initiated and completed ads; the synchronized methods make each increment
         * and read atomic against the others, since ++ on an Integer replaces the boxed value.
         */
        private static class AdMetricsCounter {

            private Integer initiatedCount = new Integer(0);
            private Integer completedCount = new Integer(0);

            public static AdMetricsCounter create() {
                return new AdMetricsCounter();
            }

            public synchronized void incrementInitiated() {
                this.initiatedCount++;
            }

            public synchronized void incrementCompleted() {
                this.completedCount++;
            }

            public synchronized Integer getInitiatedCount() {
                return initiatedCount;
            }

            public synchronized Integer getCompletedCount() {
                return completedCount;
            }
        }
 }
