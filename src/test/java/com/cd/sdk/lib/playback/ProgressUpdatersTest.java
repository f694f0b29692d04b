/*
 * Checks both progress updaters by reading back what the StoreFixture's store holds for its
 * subscriber and title 7. The streaming test chains a TimedPlaybackProgressUpdater, which reports
 * the supplier's position to the host on each tick, into StreamingMediaProgressUpdater through the
 * host's onPlaybackProgress. It then releases the ticker and ends viewing. The download test
 * persists a DownloadedInfo row and expects the updater to both store the progress locally and
 * post it. tearDown stops the servers and deletes the database so each test starts empty.
 */
package com.cd.sdk.lib.playback;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.cd.sdk.lib.models.download.DownloadedInfo;
import com.cd.sdk.lib.models.playback.timeline.CurrentProgressParameters;
import com.cd.sdk.lib.playback.Timeline.NullTimeline;

import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import sdk.contentdirect.db.DownloadDataProvider;
import sdk.contentdirect.db.ormclient.ORMSqliteHelper;
import sdk.contentdirect.webservice.json.JsonClientDelegate;

/**
 * The progress updaters posting UpdateContentProgress to the store stand-in: the streaming one on
 * the ticks of TimedPlaybackProgressUpdater, the download one for a stored download.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ProgressUpdatersTest {

	private Context context;
	private StoreFixture fixture;

	@Before
	public void setUp() throws Exception {
		context = RuntimeEnvironment.getApplication();
		fixture = new StoreFixture(context);
	}

	@After
	public void tearDown() {
		fixture.stop();
		// Downloads persisted through DownloadDataProvider would otherwise still be in the
		// database for the next test.
		ORMSqliteHelper.getORMSqliteHelperInstance(context).deleteDatabase();
	}

	/** Waits for the stand-in to hold the progress (the call runs off the main thread). */
	private void awaitProgress(Integer expected) throws InterruptedException {
		// A null reading means the store holds no progress for the subscriber and title 7.
		Supplier<Integer> progress = () -> fixture.store.getProgressSeconds(fixture.subscriberId, 7);
		long end = System.currentTimeMillis() + 20000;
		// Objects.equals lets the same loop wait for a null expected value, which the test uses
		// after viewing completes.
		while (!Objects.equals(expected, progress.get()) && System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(5);
		}
		assertEquals(expected, progress.get());
	}

	@Test
	public void streamingUpdaterPostsProgressOnEachTick() throws Exception {
		// The updater is built for title 7, pricing plan 70 and view-content reference "VCR-1".
		// The other arguments are null.
		final StreamingMediaProgressUpdater updater = new StreamingMediaProgressUpdater(context,
				new JsonClientDelegate<>(context), 7, null, null, 70, null, "VCR-1");
		final CurrentProgressParameters position = new CurrentProgressParameters();
		position.currentProgressMs = 5000;
		// The host hands each tick's position on to the updater.
		PlaybackEvents host = new PlaybackEvents() {
			@Override
			public void onPlaybackProgress(long positionMs, com.cd.sdk.lib.models.playback.timeline.AscSeekableRange range) {
				super.onPlaybackProgress(positionMs, range);
				// Milliseconds are truncated to whole seconds, so 5000 posts 5 and 6000 posts 6.
				updater.updateContentProgress(positionMs / 1000);
			}
		};
		// The supplier returns the same object every time, so changing currentProgressMs later
		// changes what the next tick reports.
		TimedPlaybackProgressUpdater ticks = new TimedPlaybackProgressUpdater(() -> position);
		ticks.start(NullTimeline.sInstance, host, new Handler(Looper.getMainLooper()));

		// The first idle runs the tick that start posted, which reports 5000 ms and so posts 5.
		ShadowLooper.idleMainLooper();
		awaitProgress(5);
		position.currentProgressMs = 6000;
		// Advancing the looper clock by one second runs the next tick, which now reads 6000 ms.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		awaitProgress(6);

		ticks.release();
		// Three more seconds after release bring no further ticks, so only the two progress
		// entries remain.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertEquals(2, host.events.size());

		// Completing the viewing clears the stored progress, so the store then reports null.
		updater.contentViewingComplete();
		awaitProgress(null);
	}

	@Test
	public void downloadUpdaterKeepsAndPostsProgress() throws Exception {
		DownloadedInfo download = new DownloadedInfo();
		download.ProductName = "Night Train";
		download.ProductId = 7;
		download.EntitledPricingPlanId = 70;
		DownloadDataProvider provider = DownloadDataProvider.getInstance(context);
		int dbId = provider.persistDownload(download).dbId;

		// Progress is given in seconds, here 42.
		new DownloadMediaProgressUpdater(context, dbId).updateContentProgress(42);

		// The local row is updated before the call returns, while the post to the store is awaited
		// afterwards.
		assertEquals(42, provider.getDownloadByDbId(dbId).PlaybackProgress);
		awaitProgress(42);
	}
}
