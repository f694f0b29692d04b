package com.cd.sdk.lib.playback.controllers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;

import com.cd.sdk.lib.interfaces.playback.IMediaPlayer;
import com.cd.sdk.lib.models.enums.Enums;
import com.cd.sdk.lib.models.requests.PlayMediaRequest;
import com.cd.sdk.lib.playback.PlaybackEvents;
import com.cd.sdk.lib.playback.delegates.PlaybackEventListener;
import com.cd.sdk.lib.playback.interfaces.IMediaPlayerHolder;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * ConcurrentPlaybackController holding a request made while another plays or starts, and playing
 * the most recent one once the player has stopped.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConcurrentPlaybackControllerTest {

	/** A player (the engine can't be had here): it records what it plays and reports a stop. */
	private final List<String> played = new ArrayList<>();
	private int state = IMediaPlayer.PlayerState.NONE.getValue();
	private PlaybackEventListener engineListener;

	private final IMediaPlayer player = (IMediaPlayer) Proxy.newProxyInstance(getClass().getClassLoader(),
			new Class<?>[] { IMediaPlayer.class }, (proxy, method, args) -> {
				switch (method.getName()) {
				case "play":
					played.add((String) args[1]);
					state = IMediaPlayer.PlayerState.INITIALIZING.getValue();
					return null;
				case "stop":
					state = IMediaPlayer.PlayerState.STOPPED.getValue();
					engineListener.onPlaybackStopped();
					return null;
				case "getPlayerState":
					return state;
				default:
					return null;
				}
			});

	private final IMediaPlayerHolder holder = new IMediaPlayerHolder() {
		@Override
		public IMediaPlayer getCurrentPlayer() {
			return player;
		}

		@Override
		public IMediaPlayer switchPlayer(Enums.MediaFormatType type, String url, Object authHandler,
				Object playbackHandler, View container, PlaybackEventListener listener) {
			engineListener = listener;
			return player;
		}
	};

	private static PlayMediaRequest request(String url) {
		PlayMediaRequest request = PlayMediaRequest.createStreamingRequest(7, 70, "Night Train", null, 0, 0L, null,
				0, 0, null, false, "movies", "cc/", 0, false, null, null, null, null, true, 0, -1, -1, -1, null);
		request.contentUrl = url;
		request.contentFormatType = Enums.MediaFormatType.Dash.getValue();
		return request;
	}

	private void started() {
		state = IMediaPlayer.PlayerState.PLAYING.getValue();
		engineListener.onPlaybackStarted();
	}

	@Test
	public void secondRequestWaitsForTheStopAndOnlyTheLatestPlays() {
		PlaybackEvents client = new PlaybackEvents();
		ConcurrentPlaybackController controller = new ConcurrentPlaybackController(holder, client, null, null, null);

		assertTrue(controller.play(null, request("a.mpd"), null, null));
		started();
		// While a plays, b is held, a stopped, then b played.
		assertTrue(controller.play(null, request("b.mpd"), null, null));
		// While b is starting, c and then d are asked for: d replaces c, and b is stopped on start.
		controller.play(null, request("c.mpd"), null, null);
		controller.play(null, request("d.mpd"), null, null);
		assertEquals(Arrays.asList("a.mpd", "b.mpd"), played);
		started();

		assertEquals(Arrays.asList("a.mpd", "b.mpd", "d.mpd"), played);
		// The switches look like one session to the client: no stop, and b's start is not told.
		assertEquals(Arrays.asList("started"), client.events);
	}
}
