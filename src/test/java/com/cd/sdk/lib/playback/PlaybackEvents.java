/*
 * Records playback callbacks as short strings in a list, so a test can compare the exact order in
 * which events arrived. Buffering, video size, track, timeline and seek callbacks are ignored.
 * Progress entries carry their position, so tests can filter them out by their "progress" prefix.
 */
package com.cd.sdk.lib.playback;

import com.cd.sdk.lib.interfaces.playback.AscTimeline;
import com.cd.sdk.lib.models.playback.timeline.AscSeekableRange;
import com.cd.sdk.lib.models.playback.timeline.LiveTimelineBounds;
import com.cd.sdk.lib.playback.delegates.PlaybackEventListener;
import com.cd.sdk.lib.playback.delegates.TrackFormatInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The host's playback listener in tests: records the events it is told of, by name.
 */
public class PlaybackEvents extends PlaybackEventListener {
	/**
	 * The list is synchronized because the player may call these methods on other threads while a
	 * test reads or edits the list.
	 */
	public final List<String> events = Collections.synchronizedList(new ArrayList<>());

	@Override public void onPlaybackContentInformationAvailable(MediaPlaybackInfo info) { events.add("info"); }
	@Override public void onPlaybackStarted() { events.add("started"); }
	@Override public void onBeforePlaybackStopped() { events.add("beforeStopped"); }
	@Override public void onPlaybackStopped() { events.add("stopped"); }
	@Override public void onBufferingEnd() { }
	@Override public void onBufferingBegin() { }
	@Override public void onInitializingPlayback() { events.add("initializing"); }
	@Override public void onError(PlaybackErrorType type, Object data) { events.add("error"); }
	/**
	 * A tick at 5000 ms is recorded as "progress 5000".
	 */
	@Override public void onPlaybackProgress(long positionMs, AscSeekableRange range) { events.add("progress " + positionMs); }
	@Override public void onVideoSizeChanged(int width, int height, float ratio) { }
	@Override public void onEndOfContent() { events.add("end"); }
	@Override public void onTimelineUpdated(AscTimeline timeline) { }
	@Override public void onVideoTrackChanged(TrackFormatInfo info) { }
	@Override public void onSeekComplete() { }
	/**
	 * Returning null gives the player no program bounds, and returning false from
	 * onProgramBoundEndReached reports that no bound end was handled.
	 */
	@Override public LiveTimelineBounds getProgramBounds(Date time) { return null; }
	@Override public boolean onProgramBoundEndReached() { return false; }
}
