/*
 * Turns the base service's download events into notifications, all built by one helper on the
 * "downloads" channel. Per-title completion and error notices are posted under the title's dbId,
 * so each title has its own. Progress and connection messages share FOREGROUND_NOTIF_ID, so they
 * all go to one notification.
 */
package sdk.contentdirect.drmdownload;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;

import com.cd.sdk.lib.models.download.DownloadedInfo;
import com.cd.sdk.lib.models.enums.Enums;
import com.cd.sdk.lib.models.exceptions.DRMDownloadException;

/**
 * The app's download service: the SDK's BaseDownloaderService with the app's notifications.
 */
public class ExampleDownloaderService extends BaseDownloaderService {

	/** The intent that asks the service for the action on one title. */
	public static Intent intent(Context context, DownloadedInfo title, Enums.DownloadAction action) {
		// Only the title and action come from the caller; the other createIntent arguments are
		// fixed null, false or Integer.MAX_VALUE values whose meaning createIntent decides.
		return createIntent(context, ExampleDownloaderService.class, null, null, title, action,
				Integer.MAX_VALUE, false, null, false);
	}

	private Notification notification(String text) {
		// The Builder that takes a channel id needs API 26 and posts on the "downloads" channel.
		return new Notification.Builder(this, "downloads")
				.setSmallIcon(android.R.drawable.stat_sys_download).setContentText(text).build();
	}

	@Override
	protected Notification createInitialForegroundNotification() {
		return notification("Downloading");
	}

	@Override
	public void showDownloadCompleteNotification(DownloadedInfo info) {
		mDownloadingNotificationManager.notify(info.dbId, notification(info.ProductName + " downloaded"));
	}

	@Override
	public void updateDownloadingNotificationStatus(DownloadedInfo info) {
		// The percentage is cast to int and so truncated: a value of 42.9 shows as "42%".
		mDownloadingNotificationManager.notify(FOREGROUND_NOTIF_ID,
				notification(info.ProductName + " " + (int) getDownloadPercentage(info) + "%"));
	}

	@Override
	public void updateDownloadingNotificationQueuedStatus(int queuedItems) {
	}

	@Override
	public void showDownloadErrorNotification(DownloadedInfo info, DRMDownloadException drmEx) {
		mDownloadingNotificationManager.notify(info.dbId, notification(info.ProductName + " failed"));
	}

	@Override
	public void cancelAllDownloadNotifications() {
		// Also clears the per-title completion and error notices, not just the progress one.
		mDownloadingNotificationManager.cancelAll();
	}

	@Override
	public void cancelDownloadingNotification() {
		mDownloadingNotificationManager.cancel(FOREGROUND_NOTIF_ID);
	}

	@Override
	public void createDownloadingNotificationStatus(DownloadedInfo info, int queuedCount) {
		// Delegates to the progress update, so queuedCount is not shown.
		updateDownloadingNotificationStatus(info);
	}

	@Override
	public void showNetworkConnectionError() {
		// Reuses the foreground id, so this message takes the progress notice's place.
		mDownloadingNotificationManager.notify(FOREGROUND_NOTIF_ID, notification("Waiting for a connection"));
	}

	@Override
	protected Class getDownloadServiceClass() {
		return ExampleDownloaderService.class;
	}
}
