/*
 * A connectivity listener that maps each network event to a start or suspend call on the download
 * manager, with the canDownloadOverData flag as its only state. Only data connections and settings
 * changes consult the flag; Wi-Fi and disconnects act unconditionally.
 */
package sdk.contentdirect.common.utilities;

import com.cd.sdk.lib.interfaces.downloads.IMultiDownloadManager;
import com.cd.sdk.lib.interfaces.utilities.IConnectivityManager;

import java.util.logging.Level;

import sdk.contentdirect.common.SdkLog;

/**
 * Suspends the download queue when the connection is lost, or when only mobile data is left and
 * downloading over data is not allowed; starts it again once a usable connection comes back.
 */
public class QueueSuspender implements IConnectivityManager.IListener {

	private final IMultiDownloadManager downloadManager;
	/**
	 * Read by allowOrSuspend; the plain setter only stores it and, unlike onSettingsChanged, does
	 * not start or suspend the queue by itself.
	 */
	private boolean canDownloadOverData;

	public QueueSuspender(IMultiDownloadManager downloadManager, boolean canDownloadOverData) {
		this.downloadManager = downloadManager;
		this.canDownloadOverData = canDownloadOverData;
	}

	public void setCanDownloadOverData(boolean canDownloadOverData) {
		this.canDownloadOverData = canDownloadOverData;
	}

	@Override
	public void OnWiFiConnected() {
		SdkLog.getLogger().log(Level.FINE, "Wi-Fi connected: starting the download queue");
		// Wi-Fi always starts the queue, whatever the data setting.
		downloadManager.startDownloader();
	}

	@Override
	public void OnDataConnected() {
		// False because this event means no Wi-Fi, so the data setting alone decides.
		allowOrSuspend(false);
	}

	@Override
	public void OnDisconnected() {
		SdkLog.getLogger().log(Level.FINE, "Connection lost: suspending the download queue");
		// Suspends whatever the data setting, since nothing can be downloaded without a
		// connection.
		downloadManager.suspendDownloader();
	}

	/**
	 * The download-over-data setting changed: the queue goes on over Wi-Fi, or over data when
	 * that is now allowed, and is suspended otherwise.
	 */
	public void onSettingsChanged(boolean canDownloadOverData, boolean hasWiFiConnection) {
		this.canDownloadOverData = canDownloadOverData;
		// Example: turning data downloads off while on Wi-Fi (true) keeps the queue running, while
		// on mobile data (false) it suspends.
		allowOrSuspend(hasWiFiConnection);
	}

	private void allowOrSuspend(boolean hasWiFiConnection) {
		if (hasWiFiConnection || canDownloadOverData) {
			SdkLog.getLogger().log(Level.FINE, "Downloading allowed: starting the download queue");
			downloadManager.startDownloader();
		} else {
			SdkLog.getLogger().log(Level.FINE, "Downloading over data not allowed: suspending the download queue");
			downloadManager.suspendDownloader();
		}
	}
}
