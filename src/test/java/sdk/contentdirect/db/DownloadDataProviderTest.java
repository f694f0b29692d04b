package sdk.contentdirect.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;

import com.cd.sdk.lib.interfaces.downloads.IDownloadDataProvider;
import com.cd.sdk.lib.models.download.DownloadDataProviderException;
import com.cd.sdk.lib.models.download.DownloadDataProviderResponse;
import com.cd.sdk.lib.models.download.DownloadedInfo;
import com.cd.sdk.lib.models.enums.Enums;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import sdk.contentdirect.db.dao.PersistAccessDownloadedInfoDao;
import sdk.contentdirect.db.message.RetrieveActiveDownloadedInfoRequest;
import sdk.contentdirect.db.ormclient.ORMSqliteHelper;
import sdk.contentdirect.productstore.ProductStoreClient;

/**
 * DownloadDataProvider storing downloads in the SDK's ORMLite database.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DownloadDataProviderTest {

    private Context context;
    private DownloadDataProvider provider;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        provider = new DownloadDataProvider(context);
    }

    @After
    public void tearDown() {
        ORMSqliteHelper.getORMSqliteHelperInstance(context).deleteDatabase();
    }

    private static DownloadedInfo download(String name, int productId, String groupId) {
        DownloadedInfo info = new DownloadedInfo();
        info.ProductName = name;
        info.ProductId = productId;
        info.GroupId = groupId;
        info.DownloadStatus = Enums.CDDLStatus.CDDLStatusDownloadQueued;
        return info;
    }

    @Test
    public void persistsUpdatesAndDeletesADownload() {
        DownloadedInfo stored = provider.persistDownload(download("Title", 7, "g1"));
        assertNotNull(stored.dbId);

        DownloadedInfo read = provider.getDownloadByDbId(stored.dbId);
        assertEquals("Title", read.ProductName);
        assertEquals(Enums.CDDLStatus.CDDLStatusDownloadQueued, read.DownloadStatus);

        read.FileSizeDownloadedBytes = 500;
        read.DownloadStatus = Enums.CDDLStatus.CDDLStatusDownloadComplete;
        provider.updateDownload(read);
        DownloadedInfo updated = provider.getDownloadByDbId(stored.dbId);
        assertEquals(500, updated.FileSizeDownloadedBytes);
        assertEquals(Enums.CDDLStatus.CDDLStatusDownloadComplete, updated.DownloadStatus);

        provider.deleteDownload(updated);
        assertNull(provider.getDownloadByDbId(stored.dbId));
        assertTrue(provider.getAllDownloads().isEmpty());
    }

    @Test
    public void queriesKeepToActiveDownloadsAndTheGivenFilters() {
        DownloadedInfo first = provider.persistDownload(download("A", 1, "g1"));
        DownloadedInfo complete = download("B", 2, "g1");
        complete.DownloadStatus = Enums.CDDLStatus.CDDLStatusDownloadComplete;
        provider.persistDownload(complete);
        DownloadedInfo inactive = download("C", 1, "g2");
        inactive.IsActive = false;
        inactive = provider.persistDownload(inactive);

        assertEquals(2, provider.getAllDownloads().size());
        assertEquals(3, provider.getAllDownloadsIncludeInActive().size());
        // Finished (not queued) downloads, among the active rows only.
        List<DownloadedInfo> finished = provider.getInActiveDownloads(null);
        assertEquals(1, finished.size());
        assertEquals("B", finished.get(0).ProductName);
        assertNull(provider.getDownloadByDbId(inactive.dbId));

        List<DownloadedInfo> byProduct = provider.getDownloads(1, null, null, null);
        assertEquals(1, byProduct.size());
        assertEquals("A", byProduct.get(0).ProductName);
        assertEquals(2, provider.getDownloadsByGroupId("g1").size());
        assertTrue(provider.getDownloadsByGroupId("g2").isEmpty());

        new ProductStoreClient(context).updateDownloadToInActiveState(first.dbId);
        assertNull(provider.getDownloadByDbId(first.dbId));
        assertEquals(1, provider.getAllDownloads().size());
    }

    @Test
    public void activeDownloadsAreTheRunningOnesAndOnRequestTheWaitingOnes() {
        DownloadedInfo running = download("Running", 1, "g1");
        running.DownloadStatus = Enums.CDDLStatus.CDDLStatusDownloading;
        provider.persistDownload(running);
        DownloadedInfo paused = download("Paused", 2, "g1");
        paused.DownloadStatus = Enums.CDDLStatus.CDDLStatusDownloadPaused;
        provider.persistDownload(paused);
        DownloadedInfo complete = download("Complete", 3, "g1");
        complete.DownloadStatus = Enums.CDDLStatus.CDDLStatusDownloadComplete;
        provider.persistDownload(complete);
        PersistAccessDownloadedInfoDao dao = new PersistAccessDownloadedInfoDao(context);

        List<DownloadedInfo> active = dao.retrieveDownloadedInfo(new RetrieveActiveDownloadedInfoRequest(context, true)).itemList;
        assertEquals(1, active.size());
        assertEquals("Running", active.get(0).ProductName);
        assertEquals(2, dao.retrieveDownloadedInfo(new RetrieveActiveDownloadedInfoRequest(context, false)).itemList.size());
    }

    @Test
    public void savingACopyKeepsTheDownloadsGroup() {
        DownloadedInfo stored = provider.persistDownload(download("Title", 7, "g1"));

        provider.updateDownload(stored.clone());
        assertEquals("g1", provider.getDownloadByDbId(stored.dbId).GroupId);
    }

    @Test
    public void asyncPersistReportsTheStoredDownloadToTheDelegate() throws Exception {
        final CountDownLatch done = new CountDownLatch(1);
        final DownloadDataProviderResponse[] result = new DownloadDataProviderResponse[1];
        provider.persistDownloadAsync(download("Async", 3, "g3"), new IDownloadDataProvider.IDownloadOperationDelegate() {
            @Override
            public void OnDownloadOperationComplete(DownloadDataProviderResponse response) {
                result[0] = response;
                done.countDown();
            }

            @Override
            public void OnDownloadOperationError(DownloadDataProviderException e) {
                done.countDown();
            }
        });
        for (int i = 0; i < 100 && done.getCount() > 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.await(1, TimeUnit.SECONDS));
        assertNotNull("the delegate got an error", result[0]);
        DownloadedInfo stored = (DownloadedInfo) result[0].item;
        assertEquals("Async", provider.getDownloadByDbId(stored.dbId).ProductName);
    }
}
