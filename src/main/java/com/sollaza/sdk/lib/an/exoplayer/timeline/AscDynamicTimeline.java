/*
 * Maps an ExoPlayer live window onto wall-clock program bounds, so that progress, seekable range
 * and seeks are all in milliseconds from the program start. update must run first: it stores the
 * timeline and the update time, and makes sure bounds exist and contain the playhead, falling back
 * to a one-hour window. Progress and seek calls then read the player's current window against
 * those bounds, and every computation overwrites one shared progress object.
 */
package com.sollaza.sdk.lib.an.exoplayer.timeline;

import androidx.annotation.NonNull;

import com.cd.sdk.lib.models.playback.timeline.AscSeekableRange;
import com.cd.sdk.lib.models.playback.timeline.CurrentProgressParameters;
import com.cd.sdk.lib.models.playback.timeline.LiveTimelineBounds;
import com.cd.sdk.lib.playback.Timeline.DynamicTimeline;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Timeline;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.logging.Level;

import sdk.contentdirect.common.SdkLog;

public class AscDynamicTimeline extends DynamicTimeline implements IAscTimeline {
    private LiveTimelineBounds liveBounds;
    private final CurrentProgressParameters progressParameters;
    private final ExoPlayer player;
    /**
     * Used to move the live edge forward by the time elapsed since the last update.
     */
    private Date lastUpdateTime;
    private Timeline timeline;
    private final IProgramInfoProvider programInfoProvider;

    public AscDynamicTimeline(ExoPlayer player, IProgramInfoProvider provider) {
        this.player = player;
        progressParameters = new CurrentProgressParameters();
        progressParameters.seekableRange = new AscSeekableRange();
        programInfoProvider = provider;
    }

    @Override
    public void update(Timeline timeline) {
        lastUpdateTime = new Date();
        if (timeline == null) {
            SdkLog.getLogger().log(Level.SEVERE, "timeline or timeline bounds not valid");
        }
        this.timeline = timeline;
        Date livePlayheadPosition = this.getLivePlayheadPosition(player, timeline);
        ensureBounds();
        // Bounds that are missing or do not contain the playhead are replaced, e.g. bounds of
        // 14:00 to 15:00 with a playhead at 15:02.
        if (liveBounds == null
                || liveBounds.start.getTime() > livePlayheadPosition.getTime()
                || liveBounds.end.getTime() < livePlayheadPosition.getTime()) {
            SdkLog.getLogger().log(Level.SEVERE, "Invalid timeline bounds, using 1 hour bounds as default");
            setBoundsAround(livePlayheadPosition, 60);
        }
    }

    /**
     * Starts at the top of the local-time hour holding the date, so 14:37:12 with 60 gives
     * 14:00:00 to 15:00:00.
     */
    private void setBoundsAround(Date start, int windowSizeInMinutes){
        liveBounds = new LiveTimelineBounds();
        Calendar currentTime = GregorianCalendar.getInstance();
        currentTime.setTime(start);
        int year = currentTime.get(Calendar.YEAR);
        int month = currentTime.get(Calendar.MONTH);
        int dayOfMonth = currentTime.get(Calendar.DAY_OF_MONTH);
        int hour = currentTime.get(Calendar.HOUR_OF_DAY);
        int minute = currentTime.get(Calendar.MINUTE);
        Calendar startTime = new GregorianCalendar(year, month, dayOfMonth, hour, 0, 0);
        liveBounds.start = startTime.getTime();
        startTime.add(Calendar.MINUTE, windowSizeInMinutes);
        liveBounds.end = startTime.getTime();
    }

    @Override
    public long getDurationMs() {
        // e.g. 3,600,000 for the default one-hour bounds.
        return liveBounds.end.getTime() - liveBounds.start.getTime();
    }

    @Override
    public CurrentProgressParameters getCurrentProgressParameters() {
        ensureBounds();
        Timeline.Window window = getCurrentWindow(player, timeline);
        CurrentProgressParameters parameters = computeProgressParameters(window);
        // Progress past the duration means the playhead has passed the program end; if the
        // provider agrees, bounds are refetched for the current playhead and the range is
        // recomputed with its start limiter reset to 0.
        if (parameters.currentProgressMs > getDurationMs()) {
            if (programInfoProvider.onProgramBoundEndReached()) {
                liveBounds = programInfoProvider.getProgramBounds(getLivePlayheadPosition(player, timeline));
                parameters = computeProgressParameters(window);
                parameters.seekableRange.setStartMsLimiter(0l);
            }
        }
        return parameters;
    }

    private void ensureBounds() {
        // Asks the provider only while no bounds are held.
        if (liveBounds == null && player != null && timeline != null) {
            Timeline.Window window = getCurrentWindow(player, timeline);
            liveBounds = programInfoProvider.getProgramBounds(getLivePlayheadPosition(window, player));
        }
    }

    /**
     * e.g. bounds start 14:00, window start 13:50, default position 20 min, 5 s since update:
     * range start is clamped to 0, live edge 14:10:05 gives 605,000 ms, and range end is the same
     * unless capped at the bound end.
     */
    private CurrentProgressParameters computeProgressParameters(Timeline.Window window) {
        Date livePlayheadPosition = this.getLivePlayheadPosition(window, player);
        progressParameters.currentProgressMs = livePlayheadPosition.getTime() - liveBounds.start.getTime();

        long diff = new Date().getTime() - lastUpdateTime.getTime();
        long playerLiveEdge = window.windowStartTimeMs + window.getDefaultPositionMs() + diff;
        long windowStartTimeMs = window.windowStartTimeMs;

        long startTime = liveBounds.start.getTime();
        long endTime = liveBounds.end.getTime();

        windowStartTimeMs = windowStartTimeMs < startTime ? 0 : windowStartTimeMs - startTime;

        long endTimeMs = playerLiveEdge <= endTime ? playerLiveEdge : endTime;
        endTimeMs -= startTime;

        // Not capped by the bound end, so it can exceed the range end.
        long nodvr = playerLiveEdge - startTime;


        progressParameters.seekableRange.setStartMs(windowStartTimeMs);
        progressParameters.seekableRange.setEndMs(endTimeMs);
        progressParameters.seekableRange.setLiveEdgeMs(nodvr);

        return progressParameters;
    }

    @Override
    public void seekTo(Long milis) {
        Timeline.Window period = getCurrentWindow(this.player, timeline);

        Long position = clampSeekPosition(period, milis);

        // Converts a bounds-relative position to a window-relative one: bounds start 14:00,
        // position 300,000, window start 13:50 gives 900,000 ms.
        long positionRelativeToDvrWindow = liveBounds.start.getTime() + position - period.windowStartTimeMs;

        player.seekTo(player.getCurrentWindowIndex(),
             positionRelativeToDvrWindow);
    }

    @NonNull
    private Long clampSeekPosition(Timeline.Window period, Long position) {
        // Recomputes the range now, which also overwrites the shared progress object.
        CurrentProgressParameters clampParams = computeProgressParameters(period);
        AscSeekableRange clampRange = clampParams.seekableRange;

        if (position == null) {
            SdkLog.getLogger().log(Level.INFO, "Null position. Jumping to live.");
            position =  clampRange.getLiveEdgeMs();
        }
        // Clamps to [range start, live edge]; the upper clamp is skipped while the live edge is 0
        // or less.
        if (position < clampRange.getStartMs()) {
            SdkLog.getLogger().log(Level.INFO, "Invalid position, seeking to lowest allowed.");
            position = clampRange.getStartMs();
        }
        else if (clampRange.getLiveEdgeMs() > 0 && position > clampRange.getLiveEdgeMs()) {
            SdkLog.getLogger().log(Level.INFO, "Invalid position, seeking to live position.");
            position = clampRange.getLiveEdgeMs();
        }
        return position;
    }

    /**
     * computes the current playhead position as an absolute datetime of the real world
     * @return absolute date for channel's timeline
     */
    public static Date getLivePlayheadPosition(ExoPlayer player, Timeline timeline)  {
        Timeline.Window window = getCurrentWindow(player, timeline);
        return getLivePlayheadPosition(window, player);
    }

    /**
     * Window start time plus the position inside the window gives a real-world date.
     */
    public static Date getLivePlayheadPosition(Timeline.Window window, ExoPlayer player) {
        SdkLog.getLogger().log(Level.INFO, "default Start position: " + new Date(window.windowStartTimeMs + window.getDefaultPositionMs()));
        return new Date(window.windowStartTimeMs + player.getCurrentPosition());
    }

    @NonNull
    private static Timeline.Window getCurrentWindow(ExoPlayer player, Timeline timeline) {
        // Filled for the player's current window index; the timeline must not be null.
        Timeline.Window window = new Timeline.Window();
        timeline.getWindow(player.getCurrentWindowIndex(), window);
        return window;
    }
}
