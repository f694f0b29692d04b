package sdk.contentdirect.common.utilities;

import android.content.Context;
import android.database.sqlite.SQLiteFullException;

import com.cd.sdk.lib.interfaces.downloads.IDownloadable;
import com.cd.sdk.lib.models.enums.Enums;
import com.cd.sdk.lib.models.exceptions.DRMDownloadException;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.List;
import java.util.logging.Level;

import javax.net.ssl.SSLException;

import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.common.file.SingleConnectionFileDownloader;
import sdk.contentdirect.common.threading.CancellableAsyncOperation;
import sdk.contentdirect.common.threading.ThreadPoolScheduler;
import sdk.contentdirect.common.throttle.MethodCallThrottle;

/**
 * Runs the whole list on the shared pool and signals results through the Listener; cancellation
 * comes from CancellableAsyncOperation.
 */
public abstract class BaseDownloadableListCoordinator extends CancellableAsyncOperation {

    public static abstract class Listener {

	    public void onFileSizeErrored(IDownloadable downloadable,
	                                  Exception exception) {

	    }

        public abstract void onFileSizeUpdateComplete(List<IDownloadable> listWithSize, List<Exception> exceptions);

        public abstract void onDownloadsComplete(List<IDownloadable> listDownloaded, List<Exception> exceptions);

        public void onDownloadsInterruptedWithError(List<IDownloadable> listDownloaded, List<Exception> exceptions){};

        public void onDownloadError(DRMDownloadException ex){
		}

        public void onDownloaded(IDownloadable downloadable){}

        public void onDownloadUpdate(IDownloadable downloadable){}
    }

	protected Listener mListener;
	protected List<IDownloadable> mDownloadableList;

	protected abstract void getFileSizes();
	protected abstract MethodCallThrottle getMethodThrottle(int threshold);
	protected abstract SingleConnectionFileDownloader.Listener getListener(IDownloadable downloadable);

	/**
	 * The context is not kept.
	 */
	public BaseDownloadableListCoordinator(Context context, List<IDownloadable> downloadableList) {
		mDownloadableList = downloadableList;
	}


	public void downloadAll(Listener listener){

		// A null listener keeps the earlier one; with none ever set, the report methods would fail
		// when they use mListener.
		if (listener != null){
			mListener = listener;
		}

		// Clears a previous cancel so the same coordinator can be started again.
		setIsCancelled(false);
		ThreadPoolScheduler.getInstance().execute(downloadRunnable);
	}

    private boolean raiseIfFailed(boolean hasFailed, List<Exception> exceptions){
        if (hasFailed){
            SdkLog.getLogger().log(Level.WARNING,"Raising completed with exceptions");
            reportInterrupted(exceptions);
        }
        return hasFailed;
    }

    private Runnable downloadRunnable = new Runnable() {		
		@Override
		public void run() {
			processDownloads();
		}
	};
	
	private void processDownloads(){

		// Marked before any work so a blockingCancel issued now waits for this run to stop.
		setDoingWork(true);

		boolean failOut = false;

        SdkLog.getLogger().log(Level.INFO,"Getting file sizes for items");
        getFileSizes();

        // Every early return goes through onCancelled, which clears doingWork and wakes
        // blockingCancel; returning without it would leave that caller blocked.
        if (getIsCancelled()) {
            onCancelled();
            return;
        }

        for (IDownloadable downloadable : mDownloadableList) {

            SdkLog.getLogger().log(Level.FINE, "Start Downloading.....");

            try {
				SdkLog.getLogger().log(Level.INFO,"Starting download for: " + downloadable.toString());

                // The failure from the previous item is checked here, so an item whose
                // downloadable refuses to continue stops the loop before the next one starts.
                if (failOut) {
	                SdkLog.getLogger().log(Level.FINE, "Read an error. ");
                    break;
                }

                if (getIsCancelled()) {
	                SdkLog.getLogger().log(Level.FINE, "Request is Cancelled before making download file request");
                    onCancelled();
	                return;
                }

                SingleConnectionFileDownloader.
		                SingleConnectionFileDownloaderRequest request =
		                new SingleConnectionFileDownloader.SingleConnectionFileDownloaderRequest(
				                downloadable.getUrl(),
				                downloadable.getLocalPath(),
				                getListener(downloadable),
				                downloadable.getSizeInBytes(),
				                getMethodThrottle(500));

                SingleConnectionFileDownloader.
		                SingleConnectionFileDownloaderResponse response =
                        new SingleConnectionFileDownloader().downloadFileSync(request);

                // A download that finished after cancel is not recorded and not reported.
                if (getIsCancelled()) {
                    SdkLog.getLogger().log(Level.INFO, "Request is Cancelled after making download file request");
                    onCancelled();
	                return;
                }

				// The size the server returned replaces the earlier estimate, and downloaded bytes
				// equal the size, marking the item complete.
				downloadable.setDownloadedBytes(response.FileSize);
				downloadable.setSizeInBytes(response.FileSize);
				SdkLog.getLogger().log(Level.FINEST," update download file size : calling onItemDownloaded ");
                onItemDownloaded(downloadable);

            } catch (FileNotFoundException fe) {
                failOut = !downloadable.shouldContinueOnDownloadError();
                handleDownloadException(fe, Enums.CDDRMDownloadExceptionType.IO_FILE_NOT_FOUND, downloadable);
            } catch (SocketTimeoutException fe) {
                failOut = !downloadable.shouldContinueOnDownloadError();
                handleDownloadException(fe, Enums.CDDRMDownloadExceptionType.IO_TIMEOUT_ERROR, downloadable);
            }
			catch (ConnectException io){
				failOut = !downloadable.shouldContinueOnDownloadError();
				handleDownloadException(io, Enums.CDDRMDownloadExceptionType.IO_NETWORK_ERROR, downloadable);
			}
			catch (UnknownHostException io){
				failOut = !downloadable.shouldContinueOnDownloadError();
				handleDownloadException(io, Enums.CDDRMDownloadExceptionType.IO_NETWORK_ERROR, downloadable);
			}
			catch (SSLException io){
				failOut = !downloadable.shouldContinueOnDownloadError();
				handleDownloadException(io, Enums.CDDRMDownloadExceptionType.IO_NETWORK_ERROR, downloadable);
			}
			catch (SocketException io){
				failOut = !downloadable.shouldContinueOnDownloadError();
				handleDownloadException(io, Enums.CDDRMDownloadExceptionType.IO_NETWORK_ERROR, downloadable);
			}
			catch (IOException io){
                failOut = !downloadable.shouldContinueOnDownloadError();
                handleDownloadException(io, Enums.CDDRMDownloadExceptionType.IO_ERROR, downloadable);
            }
			catch (SQLiteFullException fe) {
			failOut = !downloadable.shouldContinueOnDownloadError();
			handleDownloadException(fe, Enums.CDDRMDownloadExceptionType.DiskSpaceException, downloadable);

			}
			catch (DRMDownloadException exception)
			{
				failOut = !downloadable.shouldContinueOnDownloadError();
                handleDownloadException(exception, Enums.CDDRMDownloadExceptionType.GENERAL_DRM_ERROR, downloadable);
			}
			catch (Exception exception)
			{
				failOut = !downloadable.shouldContinueOnDownloadError();
                handleDownloadException(exception, Enums.CDDRMDownloadExceptionType.Unknown, downloadable);
			}
            finally {
				SdkLog.getLogger().log(Level.FINE, "Downloading completed , Prepare for next");
            }
        }

        // do not send a finish event if we failed the download or have been cancelled
        if (!raiseIfFailed(failOut, null) && !getIsCancelled()){
            reportComplete(null);
        }

		// Clearing doingWork wakes a blockingCancel that is waiting for this run.
		setDoingWork(false);
	}
	
	/**
	 * The listener is called on a pool thread, so it may run after later items have started, and
	 * not at all if cancel arrived first.
	 */
	protected void onItemDownloaded(final IDownloadable downloadable){
		ThreadPoolScheduler.getInstance().execute(new Runnable() {

			@Override
			public void run() {

				if (!getIsCancelled()){
					mListener.onDownloaded(downloadable);
				}

			}
		});
	}
	
	protected void onDownloadUpdate(final IDownloadable downloadable){
		ThreadPoolScheduler.getInstance().execute(new Runnable() {

			@Override
			public void run() {

				if (!getIsCancelled()){
					mListener.onDownloadUpdate(downloadable);
				}

			}
		});
	}

	private void reportInterrupted(List<Exception> exceptions)
	{
		mListener.onDownloadsInterruptedWithError(this.mDownloadableList, exceptions);
	}

	private void reportComplete(List<Exception> exceptions)
	{
		mListener.onDownloadsComplete(mDownloadableList, exceptions);
	}

	private void reportDownloadError(IDownloadable downloadable, DRMDownloadException e)
	{
        mListener.onDownloadError(e);
	}

	private void handleDownloadException(final Exception exception,
                                         final Enums.CDDRMDownloadExceptionType type, final IDownloadable downloadable) {
		// A null type drops the error without logging or reporting.
		if(type == null)
		{
			return;
		}

		SdkLog.getLogger().log(Level.INFO,exception.getMessage(), exception);
		if(type.equals(Enums.CDDRMDownloadExceptionType.IO_FILE_NOT_FOUND))
		{
			reportDownloadError(downloadable, DRMDownloadException.make("File not found", Enums.CDDRMDownloadExceptionType.IO_FILE_NOT_FOUND));
		}
		else if(type.equals(Enums.CDDRMDownloadExceptionType.IO_TIMEOUT_ERROR))
		{
			reportDownloadError(downloadable, DRMDownloadException.make("Time out error", Enums.CDDRMDownloadExceptionType.IO_TIMEOUT_ERROR));
		}
		else if(type.equals(Enums.CDDRMDownloadExceptionType.IO_NETWORK_ERROR))
		{
			reportDownloadError(downloadable, DRMDownloadException.make("No network error", Enums.CDDRMDownloadExceptionType.IO_NETWORK_ERROR));
		}
		else if(type.equals(Enums.CDDRMDownloadExceptionType.IO_ERROR))
		{
			reportDownloadError(downloadable, DRMDownloadException.make("i/o error occurred", Enums.CDDRMDownloadExceptionType.IO_ERROR));
		}
		else if(type.equals(Enums.CDDRMDownloadExceptionType.DiskSpaceException))
		{
			reportDownloadError(downloadable, DRMDownloadException.make("sqlite database is full", Enums.CDDRMDownloadExceptionType.DiskSpaceException));
		}
		else if(type.equals(Enums.CDDRMDownloadExceptionType.GENERAL_DRM_ERROR))
		{
			// The DRM and unknown cases keep the original message, but both are reported as
			// GENERAL_DRM_ERROR.
			reportDownloadError(downloadable, DRMDownloadException.make(exception.getMessage(), Enums.CDDRMDownloadExceptionType.GENERAL_DRM_ERROR));
		}
		else
		{
			reportDownloadError(downloadable, DRMDownloadException.make(exception.getMessage(), Enums.CDDRMDownloadExceptionType.GENERAL_DRM_ERROR));
		}
	}
}
