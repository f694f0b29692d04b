/*
 * Runs ConcurrentPlaybackController with a real AscExoPlayer under Robolectric. Four DashTitle
 * servers each record the paths requested from them. The holder creates the player on the first
 * switch and reuses it. The test plays title a, then b while a plays, then c and d while b is
 * still starting. After idling the main looper, it checks which manifests were fetched, the player
 * state and the sequence of events the client saw. The servers are stopped after each test.
 */
package com.cd.sdk.lib.playback.controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.cd.sdk.lib.interfaces.playback.IMediaPlayer;
import com.cd.sdk.lib.models.enums.Enums;
import com.cd.sdk.lib.models.requests.PlayMediaRequest;
import com.cd.sdk.lib.playback.PlaybackEvents;
import com.cd.sdk.lib.playback.delegates.PlaybackEventListener;
import com.cd.sdk.lib.playback.interfaces.IMediaPlayerHolder;
import com.sollaza.sdk.lib.an.exoplayer.AscExoPlayer;
import com.sollaza.sdk.lib.an.exoplayer.AscExoPlayerInitArgs;
import com.sollaza.sdk.lib.an.exoplayer.DashTitle;

import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * ConcurrentPlaybackController holding a request made while another plays or starts, and playing
 * the most recent one once the SDK's DASH player has stopped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConcurrentPlaybackControllerTest {

	/** Four titles, each its MPD and media on a server of its own. */
	private final DashTitle[] titles = { new DashTitle(), new DashTitle(), new DashTitle(), new DashTitle() };
	/**
	 * switchPlayer sets this lazily, and both the holder and the test's state checks read it.
	 */
	private AscExoPlayer player;

	/** The app's holder: one AscExoPlayer, kept while the format stays DASH. */
	private final IMediaPlayerHolder holder = new IMediaPlayerHolder() {
		@Override
		public IMediaPlayer getCurrentPlayer() {
			return player;
		}

		@Override
		public IMediaPlayer switchPlayer(Enums.MediaFormatType type, String url, Object authHandler,
				Object playbackHandler, View container, PlaybackEventListener listener) {
			// The player is created only on the first switch, so later switches reuse it along
			// with the listener given that first time.
			if (player == null) {
				player = new AscExoPlayer(new AscExoPlayerInitArgs(RuntimeEnvironment.getApplication(), listener,
						1080, 1920, container, null, "BellevikTest"));
			}
			return player;
		}
	};

	@After
	public void stopServers() {
		for (DashTitle title : titles) {
			title.stop();
		}
	}

	private PlayMediaRequest request(int title) throws Exception {
		PlayMediaRequest request = PlayMediaRequest.createStreamingRequest(7, 70, "Night Train", null, 0, 0L, null,
				0, 0, null, false, "movies", "cc/", 0, false, null, null, null, null, true, 0, -1, -1, -1, null);
		// start() brings up this title's server and returns the content URL, so a title's server
		// starts only when a request is built for it.
		request.contentUrl = titles[title].start();
		request.contentFormatType = Enums.MediaFormatType.Dash.getValue();
		return request;
	}

	private boolean fetched(int title) {
		// A request for the manifest shows that the player actually opened that title.
		return titles[title].requests.contains("/title/manifest.mpd");
	}

	@Test
	public void secondRequestWaitsForTheStopAndOnlyTheLatestPlays() throws Exception {
		PlaybackEvents client = new PlaybackEvents();
		ConcurrentPlaybackController controller = new ConcurrentPlaybackController(holder, client, null, null, null);

		assertTrue(controller.play(null, request(0), null, null));
		// Idling runs the work posted for a until the player reaches PLAYING.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(IMediaPlayer.PlayerState.PLAYING.getValue(), player.getPlayerState());
		// While a plays, b is held, a stopped, then b played.
		assertTrue(controller.play(null, request(1), null, null));
		// The state is read before any idling and already shows INITIALIZING.
		assertEquals(IMediaPlayer.PlayerState.INITIALIZING.getValue(), player.getPlayerState());
		// While b is starting, c and then d are asked for: d replaces c, and b is stopped on start.
		controller.play(null, request(2), null, null);
		controller.play(null, request(3), null, null);
		shadowOf(Looper.getMainLooper()).idle();

		assertTrue(fetched(0));
		assertTrue(fetched(1));
		// c's manifest is never requested because d replaced c before c could start.
		assertFalse(fetched(2));
		assertTrue(fetched(3));
		assertEquals(IMediaPlayer.PlayerState.PLAYING.getValue(), player.getPlayerState());
		controller.stop();
		// Stopping the controller returns the shared player to NONE.
		assertEquals(IMediaPlayer.PlayerState.NONE.getValue(), player.getPlayerState());

		// The switches look like one session to the client: stopped only at the end, b's start not told;
		// each title that starts announces its own tracks.
		client.events.removeIf(event -> event.startsWith("progress"));
		// Traced: a gives info and started; a's stop gives beforeStopped; b gives info; b's stop
		// gives beforeStopped; d gives info and started; the final stop gives beforeStopped and
		// stopped.
		assertEquals(Arrays.asList("info", "started", "beforeStopped", "info", "beforeStopped", "info", "started",
				"beforeStopped", "stopped"), client.events);
	}
}
