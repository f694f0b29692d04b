/*
 * Plain JUnit with no Android runner. NullTimeline.sInstance ignores seeks and reports zero. A
 * CurrentProgressParameters taken from a new NullTimeline is then edited by hand to check the
 * seek-window rules. Position 10000 lies inside a window of 5000 to 60000, falls outside once
 * setStartMsLimiter raises the start to 20000, and a live edge of 65000 falls past the window's
 * 60000 end.
 */
package com.cd.sdk.lib.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.cd.sdk.lib.models.playback.timeline.CurrentProgressParameters;
import com.cd.sdk.lib.playback.Timeline.NullTimeline;

import org.junit.Test;

/**
 * Positions on the timelines: the null timeline stays at its start, and a seek window whose start
 * is raised by the limiter puts an earlier position outside it.
 */
public class TimelineTest {

	@Test
	public void nullTimelineKeepsItsPositionAtZero() {
		// The shared instance takes the 30000 ms seek without moving.
		NullTimeline.sInstance.seekTo(30000L);
		CurrentProgressParameters progress = NullTimeline.sInstance.getCurrentProgressParameters();

		assertEquals(0, progress.currentProgressMs);
		assertEquals(0, progress.seekableRange.getEndMs());
		assertFalse(progress.isCurrentPositionOutOfSeekWindow());
	}

	@Test
	public void raisedSeekStartLeavesAnEarlierPositionOutsideTheWindow() {
		CurrentProgressParameters progress = new NullTimeline().getCurrentProgressParameters();
		progress.currentProgressMs = 10000;
		progress.seekableRange.setEndMs(60000);
		progress.seekableRange.initializeSeekRangeStartLimiter(5000);
		// 10000 lies between the start of 5000 and the end of 60000.
		assertFalse(progress.isCurrentPositionOutOfSeekWindow());

		// Only the first limit sets the floor; a later setStartMsLimiter moves it.
		progress.seekableRange.initializeSeekRangeStartLimiter(20000);
		assertEquals(5000, progress.seekableRange.getStartMs());
		progress.seekableRange.setStartMsLimiter(20000);
		// 10000 is now before the raised start of 20000.
		assertTrue(progress.isCurrentPositionOutOfSeekWindow());

		progress.seekableRange.setLiveEdgeMs(65000);
		// The live edge of 65000 is past the window end of 60000.
		assertTrue(progress.isLiveEdgeOutofSeekWindow());
	}
}
