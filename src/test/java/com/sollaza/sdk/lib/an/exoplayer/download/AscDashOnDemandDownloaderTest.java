package com.sollaza.sdk.lib.an.exoplayer.download;

import android.content.Context;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import com.sollaza.sdk.lib.an.exoplayer.DashTitle;
import com.sollaza.sdk.lib.an.exoplayer.RendererUtility;
import com.sollaza.sdk.lib.an.exoplayer.manifest.AscendonDashManifest;
import com.sollaza.sdk.lib.an.exoplayer.parser.AscendonDashManifestParser;
import com.cd.sdk.lib.interfaces.downloads.IDownloadable;
import com.cd.sdk.lib.models.download.DashOnDemandDownloadItem;
import com.cd.sdk.lib.models.enums.Enums;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import sdk.contentdirect.common.utilities.BaseDownloadableListCoordinator;
import sdk.contentdirect.common.utilities.DownloadableItemListCoordinator;
import sdk.contentdirect.common.utilities.HashKeyUtils;
import sdk.contentdirect.db.persistentmodels.PersistentDashDownload;
import sdk.contentdirect.db.persistentmodels.PersistentDashOnDemandDownloadItem;
import sdk.contentdirect.db.tables.DashDownloadTable;
import sdk.contentdirect.db.tables.DashOnDemandDownloadItemTable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AscDashOnDemandDownloaderTest {

    @Rule
    public TemporaryFolder storage = new TemporaryFolder();
    private final DashTitle title = new DashTitle();

    @After
    public void stopServer() {
        title.stop();
    }

    @Test
    public void downloadsTheChosenRepresentationsAndTheManifestIntoStorage() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String manifestUrl = title.start();

        assertEquals(Enums.CDDLStatus.CDDLStatusDownloadComplete,
                DashDownloads.download(context, manifestUrl, storage.getRoot().getPath(), 600000));
        PersistentDashDownload download = DashDownloadTable.retrieveByContentUrl(context, manifestUrl);
        assertTrue(download.isFullyDownloaded());
        assertEquals(30000 + 7000 + title.media.get("captions_fr.vtt").length, (long) download.size);
        assertTrue(download.localPath.startsWith(storage.getRoot().getPath()));
        assertEquals(DashTitle.MPD, new String(Files.readAllBytes(new File(download.getManifestLocalPath()).toPath()),
                StandardCharsets.UTF_8));

        // the video within the 600 kbit/s cap, the audio and the captions; not the 1 Mbit/s video
        List<PersistentDashOnDemandDownloadItem> items = DashOnDemandDownloadItemTable.retrieveItemsByDashDownloadId(context, download.id);
        assertEquals(3, items.size());
        for (DashOnDemandDownloadItem item : items) {
            String name = item.url.substring(item.url.lastIndexOf('/') + 1);
            assertTrue(item.localPath.startsWith(download.localPath));
            assertArrayEquals(name, title.media.get(name), Files.readAllBytes(new File(item.localPath).toPath()));
        }
        assertFalse(title.requests.contains("/title/media/video_1m.mp4"));
    }

    @Test
    public void aManifestOfNoKnownProfileEndsInADownloadError() throws Exception {
        title.mpd = DashTitle.MPD.replace("urn:mpeg:dash:profile:isoff-on-demand:2011", "urn:mpeg:dash:profile:full:2011");
        String manifestUrl = title.start();

        assertEquals(Enums.CDDLStatus.CDDLStatusDownloadErrored,
                DashDownloads.download(RuntimeEnvironment.getApplication(), manifestUrl, storage.getRoot().getPath(), null));
        assertEquals(Arrays.asList("/title/manifest.mpd"), title.requests);
    }

    @Test
    public void theCapPicksTheHighestBitrateUnderItOrElseTheLowest() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        String url = "http://127.0.0.1:9/title/manifest.mpd";
        AscendonDashManifest manifest = new AscendonDashManifestParser().parse(Uri.parse(url),
                new ByteArrayInputStream(DashTitle.MPD.getBytes(StandardCharsets.UTF_8)));
        DashOnDemandManifestDownloadParser parser = new DashOnDemandManifestDownloadParser(context, new RendererUtility(context));

        assertEquals(1000000, (int) videoItem(parser.parse(manifest, url, null)).bitRate);
        assertEquals(500000, (int) videoItem(parser.parse(manifest, url, 999999)).bitRate);
        DashOnDemandDownloadItem lowest = videoItem(parser.parse(manifest, url, 200000));
        assertEquals(500000, (int) lowest.bitRate);
        assertEquals("http://127.0.0.1:9/title/media/video_500k.mp4", lowest.url);
        assertEquals(HashKeyUtils.getMD5HashKey(lowest.url), lowest.hashKey);
    }

    /** A cancel that waits while the last report is made is released when the run ends. */
    @Test
    public void aWaitingCancelIsReleasedWhenTheDownloadsEnd() throws Exception {
        CountDownLatch reporting = new CountDownLatch(1);
        CountDownLatch reported = new CountDownLatch(1);
        DownloadableItemListCoordinator coordinator =
                new DownloadableItemListCoordinator(RuntimeEnvironment.getApplication(), new ArrayList<IDownloadable>());
        coordinator.downloadAll(new BaseDownloadableListCoordinator.Listener() {
            @Override
            public void onFileSizeUpdateComplete(List<IDownloadable> listWithSize, List<Exception> exceptions) {
            }

            @Override
            public void onDownloadsComplete(List<IDownloadable> listDownloaded, List<Exception> exceptions) {
                reporting.countDown();
                try {
                    reported.await();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        });
        reporting.await();
        Thread cancel = new Thread(coordinator::blockingCancel);
        cancel.setDaemon(true);
        cancel.start();
        while (cancel.getState() != Thread.State.WAITING) {
            Thread.sleep(1);
        }

        reported.countDown();
        cancel.join(5000);
        assertFalse(cancel.isAlive());
    }

    private static DashOnDemandDownloadItem videoItem(DashOnDemandDownload download) {
        assertEquals(3, download.items.size());
        for (DashOnDemandDownloadItem item : download.items) {
            if (item.trackType == Enums.MediaTrackType.VIDEO.getValue()) {
                return item;
            }
        }
        throw new AssertionError("no video item");
    }
}
