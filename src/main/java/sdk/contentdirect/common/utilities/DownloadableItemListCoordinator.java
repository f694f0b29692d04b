/*
 * Supplies the byte-based pieces a BaseDownloadableListCoordinator needs: a size pass over the
 * list, a throttle for progress calls, and a per-item downloader listener that writes each byte
 * count into its item and reports it. Cancellation is read through getIsCancelled in both places:
 * the size pass checks it before each item, and the listener answers isCancelled from it.
 */
package sdk.contentdirect.common.utilities;

import android.content.Context;

import com.cd.sdk.lib.interfaces.downloads.IDownloadable;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Level;

import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.common.file.FileUtility;
import sdk.contentdirect.common.file.SingleConnectionFileDownloader;
import sdk.contentdirect.common.throttle.MethodCallThrottle;

/**
 * Coordinates a list whose progress is counted in bytes: each item's size is asked of the server
 * before the downloads start, and the bytes written are reported as they arrive.
 */
public class DownloadableItemListCoordinator extends BaseDownloadableListCoordinator {

	public DownloadableItemListCoordinator(Context context, List<IDownloadable> downloadableList) {
		super(context, downloadableList);
	}

	/**
	 * Items that already hold a valid size are not asked again; a failed size query is reported
	 * through onFileSizeErrored and kept among the exceptions handed to onFileSizeUpdateComplete.
	 */
	@Override
	protected void getFileSizes() {
		List<Exception> exceptions = new ArrayList<Exception>();
		for (IDownloadable downloadable : mDownloadableList) {
			// On cancel the loop returns without calling onFileSizeUpdateComplete, so the listener
			// hears nothing more from this pass.
			if (getIsCancelled()) {
				return;
			}
			if (downloadable.hasValidSize()) {
				continue;
			}
			try {
				downloadable.setSizeInBytes(FileUtility.getSizeInBytes(new URL(downloadable.getUrl())));
			} catch (Exception e) {
				SdkLog.getLogger().log(Level.WARNING, "Could not get the size of " + downloadable.getUrl(), e);
				exceptions.add(e);
				mListener.onFileSizeErrored(downloadable, e);
			}
		}
		// Called once after the pass, with an empty exception list when every query succeeded,
		// never null.
		mListener.onFileSizeUpdateComplete(mDownloadableList, exceptions);
	}

	@Override
	protected MethodCallThrottle getMethodThrottle(int threshold) {
		// Each call gives a fresh throttle at the threshold the base class asks for.
		return new MethodCallThrottle(threshold);
	}

	@Override
	protected SingleConnectionFileDownloader.Listener getListener(final IDownloadable downloadable) {
		return new SingleConnectionFileDownloader.Listener() {
			@Override
			public void onCancelled() {
				DownloadableItemListCoordinator.this.onCancelled();
			}

			@Override
			public boolean isCancelled() {
				return getIsCancelled();
			}

			@Override
			public void onDownloadedBytesUpdated(Long bytesDownloaded) {
				// The item's count is stored before the progress report, so the report sees the
				// new value.
				downloadable.setDownloadedBytes(bytesDownloaded);
				onDownloadUpdate(downloadable);
			}
		};
	}
}
