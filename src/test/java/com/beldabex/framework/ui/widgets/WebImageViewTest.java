/*
 * Runs WebImageView under Robolectric against a local HttpServer that serves a 6×4 PNG made at
 * setup; tests poll the main looper until the view leaves its progress drawable, then check what
 * it shows. The server uses a cached thread pool so a handler blocked in one request does not hold
 * up others, which the ordering test depends on. The progress and error drawables are distinct
 * instances compared by identity.
 */
package com.beldabex.framework.ui.widgets;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * WebImageView against a local server: the picture replaces the progress drawable, a failed
 * download shows the error drawable.
 */
@Config(application = Application.class)
@RunWith(RobolectricTestRunner.class)
public class WebImageViewTest {

	private HttpServer server;
	private String base;
	/**
	 * Compared with assertSame and ==, so these instances, not their colours, identify what the
	 * view shows.
	 */
	private final Drawable progress = new ColorDrawable(0xFF0000FF);
	private final Drawable error = new ColorDrawable(0xFFFF0000);

	@Before
	public void startServer() throws Exception {
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		// Six pixels wide so the width check tells this image apart from the 2×2 one served as
		// /old.png.
		Bitmap.createBitmap(6, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		final byte[] image = png.toByteArray();
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/poster.png", exchange -> {
			exchange.sendResponseHeaders(200, image.length);
			exchange.getResponseBody().write(image);
			exchange.close();
		});
		// The default executor handles exchanges one at a time on the server's own thread, so the
		// blocked /old.png handler would otherwise stall /poster.png.
		server.setExecutor(Executors.newCachedThreadPool());
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	/** Runs the main looper until the view shows something other than the progress drawable. */
	private Drawable awaitResult(WebImageView view) throws InterruptedException {
		// At most 100 rounds of 50 ms, about 5 s; it stops as soon as the drawable changes and
		// returns whatever is shown even on timeout.
		for (int i = 0; i < 100 && view.getDrawable() == progress; i++) {
			Thread.sleep(50);
			// Runs whatever has been posted to the main looper, which is where the view's result
			// is expected to arrive.
			shadowOf(Looper.getMainLooper()).idle();
		}
		return view.getDrawable();
	}

	@Test
	public void loadsTheImageInPlaceOfTheProgressDrawable() throws Exception {
		// With false the view does not start loading on its own, as the later test with true
		// shows; loadImage below starts it.
		WebImageView view = new WebImageView(RuntimeEnvironment.getApplication(), null, progress, error, false);
		view.setImageUrl(base + "/poster.png");
		view.loadImage();
		// Right after loadImage the download has not finished, so the progress drawable is still
		// shown.
		assertSame(progress, view.getDrawable());

		Drawable shown = awaitResult(view);
		assertTrue(shown instanceof BitmapDrawable);
		assertEquals(6, ((BitmapDrawable) shown).getBitmap().getWidth());
	}

	@Test
	public void showsTheErrorDrawableWhenTheDownloadFailsAndNeedsAUrl() throws Exception {
		// No /missing.png context exists, so the server replies 404; with true the view starts
		// loading from the constructor, without loadImage.
		WebImageView view = new WebImageView(RuntimeEnvironment.getApplication(), base + "/missing.png", progress,
				error, true);
		assertSame(error, awaitResult(view));

		try {
			// loadImage with no URL set must throw IllegalStateException.
			new WebImageView(RuntimeEnvironment.getApplication(), null, progress, error, false).loadImage();
			fail("loading without a URL must throw");
		} catch (IllegalStateException expected) {
		}
	}

	@Test
	public void aSlowerLoadOfTheEarlierUrlDoesNotReplaceTheNewerImage() throws Exception {
		CountDownLatch newerShown = new CountDownLatch(1);
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		Bitmap.createBitmap(2, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
		server.createContext("/old.png", exchange -> {
			try {
				// Holds the /old.png reply until the newer image is shown, or 5 s pass, so the
				// older load finishes last.
				newerShown.await(5, TimeUnit.SECONDS);
			} catch (InterruptedException e) {
			}
			exchange.sendResponseHeaders(200, png.size());
			exchange.getResponseBody().write(png.toByteArray());
			exchange.close();
		});
		WebImageView view = new WebImageView(RuntimeEnvironment.getApplication(), base + "/old.png", progress, error,
				true);
		// Switches the URL and loads again while the /old.png request is still pending.
		view.setImageUrl(base + "/poster.png");
		view.loadImage();
		awaitResult(view);
		// Releases the old reply only after the newer image is displayed.
		newerShown.countDown();
		// Gives the late old load about 500 ms of looper turns to arrive; the width must still be
		// 6, not 2.
		for (int i = 0; i < 10; i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
		assertEquals(6, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
	}
}
