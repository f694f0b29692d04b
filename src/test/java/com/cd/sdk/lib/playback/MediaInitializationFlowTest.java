package com.cd.sdk.lib.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.cd.sdk.lib.models.enums.Enums;
import com.cd.sdk.lib.models.playback.SideloadedCaption;
import com.cd.sdk.lib.models.requests.PlayMediaRequest;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import sdk.contentdirect.webservice.models.ViewableMedia;
import sdk.contentdirect.webservice.util.Fault;
import sdk.contentdirect.webservice.util.WebServiceException;

/**
 * MediaInitializationFlow preparing a title through the view-content call to the store stand-in,
 * made by the app's factory (PlaybackExample) and reporting to its IMediaInitializationListener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaInitializationFlowTest {

	private Context context;
	private StoreFixture fixture;

	/** The app's listener: records the steps, a failed step and the result. */
	private static class Listener extends MediaInitializationDelegate {
		final List<String> steps = new ArrayList<>();
		String failedStep;
		Exception failure;
		volatile MediaInitializationFlowResult result;

		Listener(Context context) {
			super(context);
		}

		@Override
		public void onStep(String step, Object params) {
			steps.add(step);
		}

		@Override
		public void onFailureStep(String step, Exception e) {
			failedStep = step;
			failure = e;
		}

		@Override
		public void onResult(MediaInitializationFlowResult result) {
			this.result = result;
		}
	}

	@Before
	public void setUp() throws Exception {
		context = RuntimeEnvironment.getApplication();
		fixture = new StoreFixture(context);
	}

	@After
	public void tearDown() {
		fixture.stop();
	}

	private Listener prepare(int productId, int planId, String name, List<Enums.MediaFormatType> formats)
			throws InterruptedException {
		Listener listener = new Listener(context);
		new PlaybackExample().make(context, PlaybackExample.streamingRequest(productId, planId, name), null,
				PlaybackExample.reportingTo(listener), null, formats, null).start();
		// The captions are fetched off the main thread and reported on it.
		long end = System.currentTimeMillis() + 20000;
		while (listener.result == null && listener.failure == null && System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(5);
		}
		return listener;
	}

	@Test
	public void preparesABoughtTitleWithItsMediaAndCaptions() throws Exception {
		Listener listener = prepare(7, 70, "Night Train", null);

		assertNull(listener.failure);
		MediaInitializationFlowResult result = listener.result;
		// DASH comes first among the formats the flow supports by default.
		assertEquals("http://127.0.0.1/media/7.mpd", result.getContentUrl());
		assertEquals(Enums.MediaFormatType.Dash, result.getContentFormatType());
		assertEquals("Night Train", result.getMediaDisplayName());
		assertTrue(result.getViewContentReference().startsWith("VCR-"));
		// The caption file now stands in the app's temp caption folder.
		SideloadedCaption caption = result.getSideLoadedCaptionList().get(0);
		assertEquals("en", caption.getLanguage());
		assertTrue(caption.getLocalPath().contains("/movies/cc/temp/"));
		assertEquals(StoreFixture.CAPTION, new String(Files.readAllBytes(Paths.get(caption.getLocalPath())), StandardCharsets.UTF_8));
		assertTrue(listener.steps.contains(MediaInitializationFlow.RETRIEVESIDELOADEDCAPTIONSSTART));
		assertEquals(MediaInitializationFlow.STEP_ONSIDELOADEDCAPTIONSDOWNLOADCOMPLETED,
				listener.steps.get(listener.steps.size() - 1));
	}

	@Test
	public void preparesTheFormatTheAppPrefers() throws Exception {
		Listener listener = prepare(7, 70, "Night Train", Arrays.asList(Enums.MediaFormatType.HLS));

		assertNull(listener.failure);
		// The store answers only the HLS media that the app asked for.
		assertEquals("http://127.0.0.1/media/7.m3u8", listener.result.getContentUrl());
		assertEquals(Enums.MediaFormatType.HLS, listener.result.getContentFormatType());
	}

	@Test
	public void aReplayRequestNamesTheStreamToClose() {
		PlayMediaRequest request = PlayMediaRequest.createReplayRequest("P1", "News", null, 0, 0, null, null, null, 5, true, 0);
		request.viewContentStreamToClose = "VCR-1";
		ProgramViewContentModel model = new ProgramViewContentModel(context,
				ProgramViewContentModel.ProgramViewContentInitArgs.fromPlayMediaRequest(request, null));

		assertEquals("VCR-1", model.createViewContentRequest().ViewContentReferenceToClose);
	}

	@Test
	public void mediaWithoutTheirDetailsSelectNothing() {
		ViewableMedia media = new ViewableMedia();
		media.MediaId = 1;
		media.ContentUrl = "http://127.0.0.1/media/7.mpd";

		assertNull(new ViewableMediaParser(Arrays.asList(media), null, null, null).getViewableContent());
	}

	@Test
	public void refusedViewContentReachesTheListenersError() throws Exception {
		Listener listener = prepare(8, 80, "Day Boat", null);

		assertNull(listener.result);
		assertEquals(MediaInitializationFlow.VIEWCONTENTFAILED, listener.failedStep);
		assertEquals(Fault.SubCodeTypeEnum.ContentNotAvailableNotEntitled, ((WebServiceException) listener.failure).subcodeType);
	}
}
