/*
 * Runs downloads as an Android started service that owns a DownloaderController and answers it
 * through the IDownloaderView callbacks. While work is possible it holds a process-wide Wi-Fi lock
 * and partial wake lock, created lazily in static fields and acquired in onCreate and again on
 * each start command. A start intent may promote the service to the foreground before the
 * controller handles it; when the controller reports an empty queue the service cleans up, drops
 * the locks, leaves the foreground and stops itself. Subclasses supply every notification and the
 * concrete service class.
 */
package sdk.contentdirect.drmdownload;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.IBinder;
import android.os.PowerManager;

import com.cd.sdk.lib.models.download.DownloadedInfo;
import com.cd.sdk.lib.models.enums.Enums;
import com.cd.sdk.lib.models.exceptions.DRMDownloadException;
import com.google.gson.GsonBuilder;

import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import sdk.contentdirect.common.CDLog;
import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.drmdownload.downloadsources.DownloadHelper;
import sdk.contentdirect.common.utilities.ListUtil;
import sdk.contentdirect.db.DownloadDataProvider;
import sdk.contentdirect.db.helper.PurgeDownloadExecutor;
import sdk.contentdirect.drmdownload.downloadsources.UpdateDownloadStatusHelper;

public abstract class BaseDownloaderService extends Service implements DownloaderController.IDownloaderView {

    public static final String INTENT_ARG_DOWNLOAD_ACTION = "__DOWNLOAD_ACTION";
    public static final String INTENT_ARG_SETTINGS_CHANGE_ACTION = "__DOWNLOAD_SETTINGS_CHANGE";
    public static final String INTENT_ARG_REARRANGE_DOWNLOAD_INDEX = "__REARRANGE_DOWNLOAD_INDEX";
    public static final String INTENT_ARG_DELETE_ALL_DOWNLOADS = "__DELETE_ALL_DOWNLOADS";
    public static final String INTENT_ARG_CAN_DOWNLOAD_OVER_DATA = "__DOWNLOAD_CAN_DOWNLOAD_OVER_DATA";
    public static final String INTENT_ARG_CAN_DOWNLOAD_TO_EXTERNAL_STORAGE = "__DOWNLOAD_CAN_DOWNLOAD_TO_EXTERNAL_STORAGE";
    public static final String INTENT_ARG_SD_CARD_PATH = "__DOWNLOAD_SD_CARD_PATH";
    public static final String INTENT_ARG_MANIFEST_DOWNLOAD_MAX_BITRATE = "__DOWNLOAD_MANIFEST_DOWNLOAD_MAX_BITRATE";
    public static final String INTENT_ARG_DOWNLOAD_INFO_FULL = "__DOWNLOAD_INFO_FULL";
    public static final String INTENT_ARG_DOWNLOAD_INFO_LIST = "__DOWNLOAD_INFO_LIST";
    public static final String INTENT_ARG_DOWNLOAD_INFO_ID = "__DOWNLOAD_INFO_ID";

    public static final String INTENT_ARG_DOWNLOAD_GROUPID = "__DOWNLOAD_GROUPID";
    public static final String INTENT_DOWNLOAD_ACTION_REQUEST = "intent.contentdirect.shared.service.DownloaderService.DOWNLOAD_ACTION_REQUEST";
    public static final int VALID_ENTITLEMENT_DELETE_NOTIF_ID = 1099;

    /**
     * Used both for startForeground and for the cancel in stopForegroundService; it is static and
     * not final, so a change affects every instance.
     */
    protected static int FOREGROUND_NOTIF_ID = 99999;
    private static final String logTag = CDLog.makeLogTag(BaseDownloaderService.class);

    private DownloaderController downloaderController;
    /**
     * Shared by every instance in the process and never set back to null; volatile plus the
     * synchronized factory methods below keep creation to one lock each.
     */
    private static volatile WifiManager.WifiLock wifiLock;
    private static volatile PowerManager.WakeLock wakeLock;
    protected NotificationManager mDownloadingNotificationManager;

    /**
     * This only creates or returns the shared lock; acquiring happens in acquireLocks. The lock is
     * reference counted, so each acquire needs a matching release before Wi-Fi is really let go.
     */
    private static synchronized  WifiManager.WifiLock acquireWifiLock(Context context){
        if(wifiLock == null) {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            wifiLock = wifi.createWifiLock(WifiManager.WIFI_MODE_FULL, logTag + "_WIFILOCK");
            wifiLock.setReferenceCounted(true);
        }
        return wifiLock;
    }

    /**
     * Same lazy pattern as the Wi-Fi lock, for a partial wake lock that keeps the CPU running with
     * the screen off.
     */
    private static synchronized PowerManager.WakeLock acquireWakeLock(Context context){
        if(wakeLock == null) {
            PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
            wakeLock = powerManager.
                    newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, logTag + "_WAKELOCK");
            wakeLock.setReferenceCounted(true);
        }
        return wakeLock;
    }

    public BaseDownloaderService(){
        super();
    }
    /**
     * Returning null means the service can only be started, not bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        SdkLog.getLogger().log(Level.INFO, "DownloaderService created...");
        // The controller is created first because onStartCommand, onDownloadQueueEmpty and
        // onDestroy all call into it without a null check.
        downloaderController = new DownloaderController(this, getApplicationContext());
        mDownloadingNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        PurgeDownloadExecutor.process(getApplicationContext(),null);
        acquireLocks();
    }

    /**
     * Teardown mirrors onCreate: the controller is stopped first, then the locks are released and
     * the downloading notification is cancelled before the framework's own cleanup.
     */
    @Override
    public void onDestroy() {
        SdkLog.getLogger().log(Level.INFO, "DownloaderService destroyed...");
        downloaderController.onDestroy();
        releaseLocks();
        cancelDownloadingNotification();
        super.onDestroy();
    }

    private void acquireLocks(){
        WifiManager.WifiLock wifiLockLocal = acquireWifiLock(getApplicationContext());
        // The isHeld check keeps the reference count at one even though this runs in onCreate and
        // in every onStartCommand, so the single release in releaseLocks frees each lock.
        if(!wifiLockLocal.isHeld()){
            SdkLog.getLogger().log(Level.INFO, "Wifi lock aquired...");
            wifiLockLocal.acquire();
        }

        PowerManager.WakeLock wakeLockLocal = acquireWakeLock(getApplicationContext());
        if(!wakeLockLocal.isHeld()) {
            SdkLog.getLogger().log(Level.INFO, "Wake lock aquired...");
            wakeLockLocal.acquire();
        }
    }

    private void releaseLocks(){
        // Only a held lock is released, so the call in onDestroy after onDownloadQueueEmpty has
        // already released finds nothing held and does nothing.
        WifiManager.WifiLock wifiLockLocal = acquireWifiLock(getApplicationContext());
        if(wifiLockLocal.isHeld()){
            wifiLockLocal.release();
            SdkLog.getLogger().log(Level.INFO, "Wifi lock released...");
        }

        PowerManager.WakeLock wakeLockLocal = acquireWakeLock(getApplicationContext());
        if(wakeLockLocal.isHeld()){
            wakeLockLocal.release();
            SdkLog.getLogger().log(Level.INFO, "Wake lock released...");
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        SdkLog.getLogger().log(Level.INFO, "DownloaderService onStartCommand... Flags: " +
                flags + " StartId: " + startId);
        // Locks are taken again because onDownloadQueueEmpty may have released them while this
        // instance stayed alive; the foreground check runs before the controller sees the intent.
        // START_NOT_STICKY keeps the system from recreating the service after it is killed unless
        // start intents are pending.
        acquireLocks();
        checkAndStartForegroundService(intent);
        downloaderController.onStartCommand(intent);
        return START_NOT_STICKY;
    }

    /**
     * Called by the controller when nothing is left; the order cleans up the controller, frees the
     * locks, removes the foreground notification and finally stops the service.
     */
    @Override
    public void onDownloadQueueEmpty()
    {
        SdkLog.getLogger().log(Level.FINE, "onDownloadQueueEmpty: stopping the service.");
        downloaderController.cleanup();
        releaseLocks();
        stopForegroundService();
        finishService();
    }

    @Override
    public void sendStatusBroadcast(Intent intent){
        sendBroadcast(intent);
    }

    @Override
    public void onDownloadError(DownloadedInfo info, DRMDownloadException ex){
        showDownloadErrorNotification(info, ex);
    }

    public double getDownloadPercentage(DownloadedInfo info){
        return DownloadHelper.getDownloadPercentage(
                info.FileSizeDownloadedBytes, info.FileSizeTotalBytes);
    }

    /**
     * Builds the start intent the controller reads. The action and over-data flag are always set;
     * bitrate, SD card path and external storage flag only for DOWNLOAD. A single item is sent as
     * JSON and wins over the list. Example: RESUME with both a single item and a list carries the
     * action, the over-data flag and only the single item's JSON. A null or empty group id is left
     * out.
     */
    protected static Intent createIntent(Context context,
                                         Class<?> c,
                                         String groupId,
                                         List<DownloadedInfo> info,
                                         DownloadedInfo singleDownloadInfo,
                                         Enums.DownloadAction action,
                                         Integer manifestDownloadMaxBitrate,
                                         boolean canDownloadOverData,
                                         String sdcardPath,
                                         boolean canDownloadToExternalSD)
    {
        Intent intent = new Intent(context,c);
        intent.putExtra(INTENT_ARG_DOWNLOAD_ACTION, action);
        intent.putExtra(INTENT_ARG_CAN_DOWNLOAD_OVER_DATA, canDownloadOverData);
        if (action == Enums.DownloadAction.DOWNLOAD) {
            intent.putExtra(INTENT_ARG_MANIFEST_DOWNLOAD_MAX_BITRATE, manifestDownloadMaxBitrate);
            intent.putExtra(INTENT_ARG_SD_CARD_PATH, sdcardPath);
            intent.putExtra(INTENT_ARG_CAN_DOWNLOAD_TO_EXTERNAL_STORAGE, canDownloadToExternalSD);
        }

        if(singleDownloadInfo != null) {
            intent.putExtra(INTENT_ARG_DOWNLOAD_INFO_FULL,
                    new GsonBuilder().create().toJson(singleDownloadInfo));
        }
        else if(info!=null) {
            intent.putExtra(INTENT_ARG_DOWNLOAD_INFO_LIST,
                    new GsonBuilder().create().toJson(info));
        }

        if (groupId != null && groupId.length() > 0) {
            intent.putExtra(INTENT_ARG_DOWNLOAD_GROUPID, groupId);
        }

        return intent;
    }

    protected void checkAndStartForegroundService(Intent intent){
        if(isActionADownloadAction(intent)){
            startForegroundService(FOREGROUND_NOTIF_ID, null);
        }
    }

    /**
     * Needs both a DOWNLOAD, RESTART or RESUME action and at least one active download in the
     * database; any other action, or an empty queue, gives false. Example: RESUME with nothing
     * active keeps the service in the background. The database is only queried for intents that
     * carry an action.
     */
    protected boolean isActionADownloadAction(Intent intent){
        if(!DownloaderController.containsDownloadAction(intent))
        {
            return false;
        }

        Enums.DownloadAction downloadAction = DownloaderController.getDownloadAction(intent);
        boolean isDownloading = ((downloadAction==Enums.DownloadAction.DOWNLOAD ||
                downloadAction==Enums.DownloadAction.RESTART || downloadAction==Enums.DownloadAction.RESUME));
        boolean hasDownloadsQueued = ListUtil.isNotNullOrEmpty(DownloadDataProvider
                .getInstance(getApplicationContext())
                .getActiveDownloadsOrderedByQueuePosition(false, 1L));
        boolean hasActionOrQueued = (isDownloading && hasDownloadsQueued);

        return hasActionOrQueued;
    }

    /**
     * A null notification is replaced by the subclass's initial foreground notification, which is
     * the path checkAndStartForegroundService takes.
     */
    protected void startForegroundService(int notificationId, Notification notification){
        startForeground(notificationId, notification == null ?
                createInitialForegroundNotification() : notification);
    }

    protected void stopForegroundService(){
        stopForeground(true);
        mDownloadingNotificationManager
                .cancel(FOREGROUND_NOTIF_ID);
    }

    protected void finishService(){
        // Stops the service through the class from getDownloadServiceClass, so a subclass must
        // return its own class for this to stop the running instance.
        Intent intent = new Intent(getApplicationContext(), getDownloadServiceClass());
        getApplicationContext().stopService(intent);
    }

    protected abstract Notification createInitialForegroundNotification();

    @Override
    public abstract void showDownloadCompleteNotification(DownloadedInfo info);

    @Override
    public abstract void updateDownloadingNotificationStatus(DownloadedInfo info);

    @Override
    public abstract void updateDownloadingNotificationQueuedStatus(int queuedItems);

    public abstract void showDownloadErrorNotification(DownloadedInfo info,
                                                       DRMDownloadException drmEx);

    @Override
    public abstract void cancelAllDownloadNotifications();

    @Override
    public abstract void cancelDownloadingNotification();

    @Override
    public abstract void createDownloadingNotificationStatus(DownloadedInfo info, int queuedCount);

    @Override
    public abstract void showNetworkConnectionError();

    protected abstract Class getDownloadServiceClass();

    /**
     * Records the first play date only once: nothing happens when the download is missing or
     * already has a date. Otherwise the date is saved on the download row and a status item built
     * from it is sent to UpdateDownloadStatusService under the "parcelable" extra. Example: a
     * second call with a later date keeps the first date and starts no service.
     */
    public static void updateFirstAccessDate(Context context, Integer downloadItemId, Date firstAccessDate){
        DownloadedInfo di = DownloadDataProvider.getInstance(context)
                .getDownloadByDbId(downloadItemId);
        if(di!=null && di.FirstPlayDate == null)
        {
            di.FirstPlayDate = firstAccessDate;
            DownloadDataProvider.getInstance(context).updateDownload(di);

            Intent intent = new Intent(context,
                    UpdateDownloadStatusService.class);
            intent.putExtra("parcelable", UpdateDownloadStatusHelper
                    .createDownloadFirstAccessStatusItem(context, downloadItemId, firstAccessDate));
            context.startService(intent);
        }
    }
}
