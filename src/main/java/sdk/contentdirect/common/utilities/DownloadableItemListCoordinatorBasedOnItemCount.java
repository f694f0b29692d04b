/*
 * Supplies a BaseDownloadableListCoordinator with item-count progress. The size step completes at
 * once and no throttle is made. The downloader listener only relays cancellation, and progress is
 * counted as items finish.
 */
package sdk.contentdirect.common.utilities;

import android.content.Context;

import com.cd.sdk.lib.interfaces.downloads.IDownloadable;

import java.util.List;

import sdk.contentdirect.common.file.SingleConnectionFileDownloader;
import sdk.contentdirect.common.throttle.MethodCallThrottle;

/**
 * Coordinates a list whose progress is counted in items (a live stream's many short segments):
 * no sizes are asked of the server, and progress is reported only as each item completes.
 */
public class DownloadableItemListCoordinatorBasedOnItemCount extends BaseDownloadableListCoordinator {

	public DownloadableItemListCoordinatorBasedOnItemCount(Context context, List<IDownloadable> downloadableList) {
		super(context, downloadableList);
	}

	@Override
	protected void getFileSizes() {
		// Passes null rather than an empty list for the exceptions, unlike the byte-based
		// coordinator, so listeners must accept null.
		mListener.onFileSizeUpdateComplete(mDownloadableList, null);
	}

	/**
	 * No per-byte updates are reported, so no throttle is needed.
	 */
	@Override
	protected MethodCallThrottle getMethodThrottle(int threshold) {
		return null;
	}

	@Override
	protected SingleConnectionFileDownloader.Listener getListener(IDownloadable downloadable) {
		return new SingleConnectionFileDownloader.Listener() {
			@Override
			public void onCancelled() {
				DownloadableItemListCoordinatorBasedOnItemCount.this.onCancelled();
			}

			@Override
			public boolean isCancelled() {
				return getIsCancelled();
			}

			// Byte counts are ignored, so downloaded bytes are never set on the item here.
			@Override
			public void onDownloadedBytesUpdated(Long bytesDownloaded) {
			}
		};
	}
}
