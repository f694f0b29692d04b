package sdk.contentdirect.drmdownload;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.HandlerThread;

import com.cd.sdk.lib.models.download.DownloadedInfo;
import com.cd.sdk.lib.models.enums.Enums;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import sdk.contentdirect.common.message.DownloadStatusBroadcastMessage;
import sdk.contentdirect.common.message.DownloadStatusBroadcastReceiver;
import sdk.contentdirect.db.DownloadDataProvider;
import sdk.contentdirect.db.DownloadQueueDataProvider;
import sdk.contentdirect.db.ormclient.ORMSqliteHelper;
import sdk.contentdirect.drmdownload.downloadsources.DownloadQueueManager;
import sdk.contentdirect.standin.StoreStandInServer;
import sdk.contentdirect.webservice.CDClientBaseRequest;
import sdk.contentdirect.webservice.CDWebServiceClient;
import sdk.contentdirect.webservice.StoreClientExample;
import sdk.contentdirect.webservice.message.CreateSession;
import sdk.contentdirect.webservice.message.SubmitOrder;
import sdk.contentdirect.webservice.message.ViewContent;
import sdk.contentdirect.webservice.models.ShoppingCart;
import sdk.contentdirect.webservice.models.ShoppingCartItem;

/**
 * The download SDK's jobs through the app's ExampleDownloaderService and a
 * DownloadStatusBroadcastReceiver: a title bought from the store's stand-in is fetched by
 * ByteRangeDownloader from a file server made here, into the app's storage.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleDownloadApp.class)
public class DownloaderServiceTest {

	private final byte[] movie = new byte[64 * 1024];
	/** While closed, the file server holds back the second half of the movie. */
	private volatile CountDownLatch gate = new CountDownLatch(0);
	/** While set, the file server answers a Range request with the whole movie. */
	private volatile boolean rangesIgnored;
	private HttpServer files;
	private final ExecutorService pool = Executors.newCachedThreadPool();
	private StoreStandInServer store;
	private Context context;
	private ServiceController<ExampleDownloaderService> service;
	/** The last message each of the listener's callbacks heard. */
	private final Map<String, DownloadStatusBroadcastMessage> heard = new ConcurrentHashMap<>();
	private DownloadedInfo title;
	/** Where ByteRangeDownloader puts the movie. */
	private File downloaded;

	@Before
	public void setUp() throws Exception {
		// The SDK's singletons outlive Robolectric's application between tests.
		for (Class<?> type : new Class<?>[] { DownloadQueueManager.class, DownloadSdkDependencyProvider.class,
				DownloadDataProvider.class, DownloadQueueDataProvider.class })
			setStatic(type, "instance", null);
		setStatic(DownloadQueueManager.class, "currentRequest", null);
		setStatic(DownloaderController.class, "processThread", null);
		setStatic(CDWebServiceClient.class, "mInstance", null);
		context = RuntimeEnvironment.getApplication();
		CDClientBaseRequest.getInstance(context).clean();
		online(true);

		new Random(7).nextBytes(movie);
		files = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
		files.setExecutor(pool);
		files.createContext("/media/", exchange -> {
			String range = exchange.getRequestHeaders().getFirst("Range");
			int from = range == null || rangesIgnored ? 0 : Integer.parseInt(range.replaceAll("\\D", ""));
			exchange.sendResponseHeaders(from == 0 ? 200 : 206, movie.length - from);
			try (OutputStream out = exchange.getResponseBody()) {
				int half = Math.max(from, movie.length / 2);
				out.write(movie, from, half - from);
				out.flush();
				gate.await();
				out.write(movie, half, movie.length - half);
			} catch (IOException | InterruptedException e) {
				// the downloader hung up
			}
		});
		files.start();

		// The app buys the title and asks to view it, which gives its content URL and reference.
		store = StoreStandInServer.start(0);
		store.addSubscriber("ann@example.com", "s3cret", "Ann", "Lee");
		store.addProduct(7, "Night Train", "A thriller on rails", 70, "Buy", 9.99f,
				"http://127.0.0.1:" + files.getAddress().getPort() + "/media/night-train.mp4");
		store.setPaymentAccepted(true);
		StoreClientExample.init(context, store.getAddress(), store.getMetadataAddress());
		CDWebServiceClient client = CDWebServiceClient.getInstance(context);
		CreateSession.Request login = CreateSession.createEmptyRequest();
		login.Login = "ann@example.com";
		login.Password = "s3cret";
		client.CreateSessionSync(login);
		SubmitOrder.Request order = SubmitOrder.createEmptyRequest();
		order.ShoppingCart = new ShoppingCart();
		order.ShoppingCart.Items = List.of(new ShoppingCartItem());
		order.ShoppingCart.Items.get(0).ProductId = 7;
		order.ShoppingCart.Items.get(0).PricingPlanId = 70;
		order.ShoppingCart.Items.get(0).Quantity = 1;
		client.SubmitOrderSync(order);
		ViewContent.Request view = ViewContent.createEmptyRequest();
		view.ProductId = 7;
		view.PricingPlanId = 70;
		ViewContent.Response content = client.ViewContentSync(view);

		title = new DownloadedInfo();
		title.ProductId = 7;
		title.EntitledPricingPlanId = 70;
		title.ProductName = "Night Train";
		title.ContentURL = content.ViewableMedia.get(0).ContentUrl;
		title.ViewContentReference = content.ViewContentReference;
		title.LocalVideoFilePath = new File(context.getFilesDir(), "downloads").getPath();
		// the device's storage has room for it
		ShadowStatFs.registerStats(title.LocalVideoFilePath, 1000, 1000, 1000);
		downloaded = new File(title.LocalVideoFilePath, "night-train.mp4");

		IntentFilter filter = new IntentFilter(DownloadStatusBroadcastReceiver.INTENT_DOWNLOAD_STATUS_UPDATE);
		filter.addAction(DownloadStatusBroadcastReceiver.INTENT_DOWNLOADER_STATUS_UPDATE);
		context.registerReceiver(new DownloadStatusBroadcastReceiver(context,
				new DownloadStatusBroadcastReceiver.DownloadStatusDelegate() {
					@Override
					public void OnDownloadAddedToQueue(DownloadStatusBroadcastMessage message) {
						heard.put("AddedToQueue", message);
					}

					@Override
					public void OnDownloadStarted(DownloadStatusBroadcastMessage message) {
						heard.put("Started", message);
					}

					@Override
					public void OnDownloadProgress(DownloadStatusBroadcastMessage message) {
						heard.put("Progress", message);
					}

					@Override
					public void OnDownloadPaused(DownloadStatusBroadcastMessage message) {
						heard.put("Paused", message);
					}

					@Override
					public void OnDownloadSuspended(DownloadStatusBroadcastMessage message) {
						heard.put("Suspended", message);
					}

					@Override
					public void OnDownloadCompleted(DownloadStatusBroadcastMessage message) {
						heard.put("Completed", message);
					}

					@Override
					public void OnDownloadErrored(DownloadStatusBroadcastMessage message) {
						heard.put("Errored", message);
					}

					@Override
					public void OnDownloadDeleted(DownloadStatusBroadcastMessage message) {
						heard.put("Deleted", message);
					}
				}), filter, Context.RECEIVER_NOT_EXPORTED);
	}

	@After
	public void tearDown() throws Exception {
		gate.countDown();
		files.stop(0);
		pool.shutdownNow();
		if (processThread() != null)
			processThread().quitSafely();
		store.stop();
		ORMSqliteHelper.getORMSqliteHelperInstance(context).deleteDatabase();
	}

	private static void setStatic(Class<?> type, String name, Object value) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		field.set(null, value);
	}

	private void online(boolean wifi) {
		NetworkInfo info = ShadowNetworkInfo.newInstance(wifi ? NetworkInfo.DetailedState.CONNECTED
				: NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, wifi);
		NetworkInfo mobile = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, false);
		ConnectivityManager manager = context.getSystemService(ConnectivityManager.class);
		shadowOf(manager).setActiveNetworkInfo(wifi ? info : null);
		shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_WIFI, info);
		shadowOf(manager).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, mobile);
	}

	private void send(Enums.DownloadAction action, DownloadedInfo info) {
		Intent intent = ExampleDownloaderService.intent(context, info, action);
		if (service == null)
			service = Robolectric.buildService(ExampleDownloaderService.class, intent).create();
		service.withIntent(intent).startCommand(0, 1);
	}

	/** Runs the main looper, where the status broadcasts arrive, until the condition holds. */
	private static void await(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
			ShadowLooper.idleMainLooper();
			Thread.sleep(5);
		}
		assertTrue("timed out", condition.getAsBoolean());
	}

	private void awaitHeard(String callback) throws InterruptedException {
		await(() -> heard.containsKey(callback));
	}

	/** Starts the download, holds it after its first progress, sends the pause and waits until it is paused. */
	private void pauseMidDownload(Runnable sendPause) throws Exception {
		gate = new CountDownLatch(1);
		send(Enums.DownloadAction.DOWNLOAD, title);
		awaitHeard("Progress");

		sendPause.run();
		// the pause is handled before the rest of the movie comes
		shadowOf(processThread().getLooper()).idle();
		gate.countDown();
		awaitHeard("Paused");
		await(() -> stored().DownloadStatus == Enums.CDDLStatus.CDDLStatusDownloadPaused);
	}

	private DownloadedInfo stored() {
		return DownloadDataProvider.getInstance(context).getDownloadByDbId(
				heard.get("AddedToQueue").getDownloadedInfoId());
	}

	/** Runs the status service with the item the SDK started it with. */
	private void runUpdateDownloadStatusService() {
		Intent update;
		do
			update = shadowOf((Application) context).getNextStartedService();
		while (!update.getComponent().getClassName().equals(UpdateDownloadStatusService.class.getName()));
		Robolectric.buildService(UpdateDownloadStatusService.class, update).create().startCommand(0, 1);
	}

	/** The thread of the service's controller, where the intents are handled. */
	private static HandlerThread processThread() throws Exception {
		Field field = DownloaderController.class.getDeclaredField("processThread");
		field.setAccessible(true);
		return (HandlerThread) field.get(null);
	}

	@Test
	public void receiverForOneTitleKeepsToThatTitlesStatus() {
		List<DownloadStatusBroadcastMessage> progress = new java.util.ArrayList<>();
		DownloadStatusBroadcastReceiver receiver = new DownloadStatusBroadcastReceiver(context,
				new DownloadStatusBroadcastReceiver.DownloadStatusDelegate() {
					@Override
					public void OnDownloadProgress(DownloadStatusBroadcastMessage message) {
						progress.add(message);
					}
				}, title);
		DownloadedInfo other = title.clone();
		other.ProductId = 8;
		other.dbId = 41;
		other.DownloadStatus = Enums.CDDLStatus.CDDLStatusDownloading;
		DownloadedInfo mine = title.clone();
		mine.dbId = 42;
		mine.DownloadStatus = Enums.CDDLStatus.CDDLStatusDownloading;

		// another title's download was already under way when this one was queued
		for (DownloadedInfo info : List.of(other, mine, other))
			receiver.onReceive(context, new Intent(DownloadStatusBroadcastReceiver.INTENT_DOWNLOAD_STATUS_UPDATE)
					.putExtra(DownloadStatusBroadcastReceiver.INTENT_ARG_DOWNLOAD_STATUS_MESSAGE, new DownloadStatusBroadcastMessage(info)));

		assertEquals(1, progress.size());
		assertEquals(42, progress.get(0).getDownloadedInfoId());
	}

	@Test
	public void queuedTitleIsFetchedIntoStorageWithProgressAndCompletion() throws Exception {
		gate = new CountDownLatch(1);
		send(Enums.DownloadAction.DOWNLOAD, title);

		awaitHeard("Progress");
		assertTrue(heard.containsKey("AddedToQueue"));
		assertTrue(heard.containsKey("Started"));
		assertEquals(movie.length, heard.get("Progress").getFileSizeTotalBytes());
		gate.countDown();
		awaitHeard("Completed");
		DownloadStatusBroadcastMessage done = heard.get("Completed");
		assertEquals(movie.length, done.getFileSizeDownloadedBytes());
		assertEquals(downloaded.getPath(), done.getLocalVideoFilePath());
		assertArrayEquals(movie, Files.readAllBytes(downloaded.toPath()));
	}

	@Test
	public void completedDownloadIsStoredAndReportedThroughUpdateDownloadStatusService() throws Exception {
		send(Enums.DownloadAction.DOWNLOAD, title);
		awaitHeard("Completed");

		await(() -> stored().DownloadStatus == Enums.CDDLStatus.CDDLStatusDownloadComplete);
		DownloadedInfo row = stored();
		assertEquals(movie.length, row.FileSizeDownloadedBytes);
		assertTrue(row.IsReadyToPlay);
		runUpdateDownloadStatusService();
		await(() -> store.getDownloadActions(title.ViewContentReference).contains(
				Enums.DownloadUpdateStatusActions.Complete.getValue()));
		await(() -> store.getInteractions().contains(
				Enums.InteractionType.DownloadComplete.getValue() + ":Night Train"));
	}

	@Test
	public void pausedDownloadResumesWhereItStopped() throws Exception {
		pauseMidDownload(() -> send(Enums.DownloadAction.PAUSE, stored()));
		assertTrue(downloaded.length() < movie.length);

		send(Enums.DownloadAction.RESUME, stored());
		awaitHeard("Completed");
		assertArrayEquals(movie, Files.readAllBytes(downloaded.toPath()));
	}

	@Test
	public void pauseSentAsAListPausesTheDownload() throws Exception {
		pauseMidDownload(() -> service.withIntent(ExampleDownloaderService.createIntent(context,
				ExampleDownloaderService.class, null, List.of(stored()), null, Enums.DownloadAction.PAUSE,
				Integer.MAX_VALUE, false, null, false)).startCommand(0, 2));
	}

	@Test
	public void resumeFromAServerIgnoringRangesSavesTheMovieOnce() throws Exception {
		pauseMidDownload(() -> send(Enums.DownloadAction.PAUSE, stored()));

		rangesIgnored = true;
		send(Enums.DownloadAction.RESUME, stored());
		awaitHeard("Completed");
		assertArrayEquals(movie, Files.readAllBytes(downloaded.toPath()));
	}

	@Test
	public void deletedDownloadLeavesStorageAndDatabaseAndIsReported() throws Exception {
		send(Enums.DownloadAction.DOWNLOAD, title);
		awaitHeard("Completed");
		send(Enums.DownloadAction.DELETE, stored());
		awaitHeard("Deleted");
		assertFalse(downloaded.exists());
		assertNull(stored());
		assertEquals(List.of(Enums.DownloadUpdateStatusActions.Remove.getValue()),
				store.getDownloadActions(title.ViewContentReference));
	}

	@Test
	public void losingConnectivitySuspendsTheQueueUntilWiFiIsBack() throws Exception {
		gate = new CountDownLatch(1);
		send(Enums.DownloadAction.DOWNLOAD, title);
		awaitHeard("Progress");
		Intent change = new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
				.putExtra("networkType", ConnectivityManager.TYPE_WIFI);
		// the first one, sent as the receiver registers, gives the state it starts from
		context.sendBroadcast(change);
		ShadowLooper.idleMainLooper();

		online(false);
		context.sendBroadcast(change);
		awaitHeard("Suspended");
		gate.countDown();
		assertEquals(Enums.CDDLStatus.CDDLStatusDownloadSuspended, stored().DownloadStatus);

		online(true);
		context.sendBroadcast(change);
		awaitHeard("Completed");
		assertArrayEquals(movie, Files.readAllBytes(downloaded.toPath()));
	}

	@Test
	public void downloadWithoutRoomErrsAndIsRemovedAndReported() throws Exception {
		ShadowStatFs.registerStats(title.LocalVideoFilePath, 1000, 0, 0);
		send(Enums.DownloadAction.DOWNLOAD, title);

		awaitHeard("Errored");
		assertEquals(Enums.CDDRMDownloadExceptionType.DiskSpaceException,
				heard.get("Errored").getDownloadExceptionType());
		await(() -> stored() == null);
		runUpdateDownloadStatusService();
		await(() -> store.getDownloadActions(title.ViewContentReference).equals(
				List.of(Enums.DownloadUpdateStatusActions.Remove.getValue())));
	}
}
