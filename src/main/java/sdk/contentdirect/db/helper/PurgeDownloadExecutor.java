package sdk.contentdirect.db.helper;

import android.content.Context;

import java.util.logging.Level;

import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.common.threading.ThreadPoolScheduler;

public class PurgeDownloadExecutor {

	/**
	 * create a executable {@link Runnable} and submit to {@link ThreadPoolScheduler}
	 * 
	 * @param context
	 * @param targetId
	 */
	public static void process(final Context context, 
			final Integer targetId) {

		// The purge runs on the shared thread pool, so the caller returns before any deletion has
		// happened.
		ThreadPoolScheduler.getInstance().execute(
				createPurgeRunnable(targetId, context));
	}

	/**
	 * creates new {@link Runnable}
	 * 
	 * @param targetId
	 * @param context
	 */
	private static Runnable createPurgeRunnable(final Integer targetId,
			final Context context) {
		SdkLog.getLogger().log(Level.INFO,
				" creating runnable for ID = " + targetId);

		return new Runnable() {
			@Override
			public void run() {
				SdkLog.getLogger().log(Level.INFO,
						"Thread start  to process  " + targetId);
				// Synchronized so that only one thread will be
				// processed at one time.
				synchronized (PurgeDownloadExecutor.class) {
					new DeleteDownloadItemsProcessor(context, 
							targetId).processRequest();
				}
			}
		};
	}
}
