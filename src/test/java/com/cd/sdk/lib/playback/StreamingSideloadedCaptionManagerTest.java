package com.cd.sdk.lib.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.cd.sdk.lib.interfaces.playback.ICaptionManager;
import com.cd.sdk.lib.models.playback.SideloadedCaption;
import com.sun.net.httpserver.HttpServer;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * StreamingSideloadedCaptionManager fetching side-loaded caption files from a local file server
 * into its caption folder.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StreamingSideloadedCaptionManagerTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private HttpServer files;

	/** Records the one outcome a load ends in. */
	private static class Outcome implements ICaptionManager.IListener {
		volatile String kind;
		List<SideloadedCaption> captions;

		@Override public void onCaptionsLoaded(List<SideloadedCaption> c) { captions = c; kind = "loaded"; }
		@Override public void onCaptionsPartiallyLoaded(List<SideloadedCaption> c) { captions = c; kind = "partly"; }
		@Override public void onCancelled() { kind = "cancelled"; }
		@Override public void onCaptionsLoadFailed() { kind = "failed"; }
	}

	@Before
	public void setUp() throws Exception {
		files = StoreFixture.serveFiles();
	}

	@After
	public void tearDown() {
		files.stop(0);
	}

	private SideloadedCaption caption(String language, String path) {
		return new SideloadedCaption(language, language, "http://127.0.0.1:" + files.getAddress().getPort() + path);
	}

	private Outcome load(SideloadedCaption... captions) throws InterruptedException {
		Outcome outcome = new Outcome();
		new StreamingSideloadedCaptionManager(RuntimeEnvironment.getApplication(), folder.getRoot().getPath())
				.loadCaptions(outcome, Arrays.asList(captions));
		long end = System.currentTimeMillis() + 20000;
		while (outcome.kind == null && System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(5);
		}
		return outcome;
	}

	@Test
	public void loadsTheCaptionsThatCanBeFetched() throws Exception {
		Outcome outcome = load(caption("en", "/cc/en.dfxp"), caption("fr", "/cc/fr.dfxp"));

		assertEquals("partly", outcome.kind);
		assertEquals(1, outcome.captions.size());
		String path = outcome.captions.get(0).getLocalPath();
		assertTrue(path.startsWith(folder.getRoot().getPath() + "/en"));
		assertEquals(StoreFixture.CAPTION, new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
	}

	@Test
	public void twoCaptionsOfOneLanguageKeepFilesOfTheirOwn() throws Exception {
		Outcome outcome = load(caption("en", "/cc/en.dfxp"), caption("en", "/cc/en-sdh.dfxp"));

		assertEquals("partly", outcome.kind);
		assertEquals(StoreFixture.CAPTION, new String(Files.readAllBytes(Paths.get(outcome.captions.get(0).getLocalPath())),
				StandardCharsets.UTF_8));
		assertEquals(StoreFixture.SDH_CAPTION, new String(Files.readAllBytes(Paths.get(outcome.captions.get(1).getLocalPath())),
				StandardCharsets.UTF_8));
	}

	@Test
	public void reportsFailureWhenNoCaptionCanBeFetched() throws Exception {
		assertEquals("failed", load(caption("fr", "/cc/fr.dfxp")).kind);
	}
}
