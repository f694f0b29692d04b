package com.sollaza.sdk.lib.an.exoplayer.download;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.sollaza.sdk.lib.an.exoplayer.DashTitle;
import com.cd.sdk.lib.models.download.DashOnDemandDownloadItem;
import com.cd.sdk.lib.models.download.DownloadedInfo;
import com.cd.sdk.lib.models.enums.Enums;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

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

        DownloadedInfo info = DashDownloads.download(context, manifestUrl, storage.getRoot().getPath(), 600000);

        assertEquals(Enums.CDDLStatus.CDDLStatusDownloadComplete, info.DownloadStatus);
        assertTrue(info.IsReadyToPlay);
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
}
