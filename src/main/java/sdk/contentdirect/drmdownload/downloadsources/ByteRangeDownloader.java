/*
 * Downloads one file over HTTP into local storage on a worker thread and resumes from a partial
 * file by sending a Range header. run prepares the resume and picks the file name, then reads the
 * content length and checks free disk space before writeDownloadedStream copies the response to
 * disk. While copying it publishes progress at most every 1.5 seconds and reports the outcome
 * through onPostExecute, raiseDownloadError or the request delegate. pauseDownload and
 * deleteDownload, called from other threads, stop the copy by interrupting the saved worker
 * thread. The deleteFileOnExit flag and pendingPauseRequest are read after the loop ends, and
 * run's finally block always closes the stream and deletes files when asked.
 */
package sdk.contentdirect.drmdownload.downloadsources;

import android.os.Looper;
import android.os.StatFs;
import android.webkit.URLUtil;

import com.cd.sdk.lib.models.download.BaseDownloaderRequest;
import com.cd.sdk.lib.models.download.DownloadedInfo;
import com.cd.sdk.lib.models.download.DownloaderDeleteRequest;
import com.cd.sdk.lib.models.download.DownloaderPauseRequest;
import com.cd.sdk.lib.models.enums.Enums;
import com.cd.sdk.lib.models.exceptions.DRMDownloadException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.logging.Level;

import sdk.contentdirect.common.CDLog;
import sdk.contentdirect.common.CommonUtils;
import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.common.StopWatch;
import sdk.contentdirect.common.base.DownloaderBase;
import sdk.contentdirect.common.models.DownloaderRequest;

public class ByteRangeDownloader extends DownloaderBase {
	/**
	 * Equals 1/128, which is 8/1024: it turns bytes per second into kilobits per second for the
	 * speed log.
	 */
	private final double speedFactor = 1024D/(128D * 1024D);
	
	private final String logTag = CDLog.makeLogTag(ByteRangeDownloader.class.getSimpleName());
	
	@Override
	protected String getLOG_TAG() {
		return this.logTag;
	}

	public ByteRangeDownloader(DownloaderRequest request) {
		super(request);
	}

	@Override
	public void run() {
		// This must run first, because writeDownloadedStream reads workerThread on every loop pass
		// and the pause and delete calls rely on it to interrupt.
		SaveWorkerThreadReference();
		
		downInfo = mDownloaderRequest.downloadInfo;

		/*
		 * Clear the previous error state and let the connection follow redirects.
		 */
		downInfo.DownloadErrorOccured = false;
		downInfo.ErrorDescription = null;

		HttpURLConnection.setFollowRedirects(true);

		// create the connection
		HttpURLConnection urlConnection = null;
		try {
			SdkLog.getLogger().log(Level.FINE, "Download thread started for:" + downInfo.ContentURL);

			URL url = new URL(this.downInfo.ContentURL);
			urlConnection = (HttpURLConnection)url.openConnection();
			File file = new File(downInfo.LocalVideoFilePath);
			
			String fileName = null;
			if (file.isFile()) {
				// The Range header is set here, before getHeaderField or getResponseCode opens the
				// connection; a request property cannot be set on a connection that is already
				// open.
				prepareResume(downInfo, url, file.length(), urlConnection);
				if (downInfo.DownloadStatus == Enums.CDDLStatus.CDDLStatusDownloadComplete) {
					this.onPostExecute((BaseDownloaderRequest) null);
					return;
				}
				// On resume the existing file name is kept and file now points at its parent
				// directory, so the name-from-URL branch below is skipped.
				fileName = file.getName();
				file = new File(file.getParent());
			}
			if (CommonUtils.isNullOrEmpty(fileName)) {
				// getURL is read before the connection opens, so it is the URL that was requested.
				URL updatedUrl = urlConnection.getURL();
				String contentURL = updatedUrl.toString();
				if (contentURL.contains("ismvredirect.content-host.example")) {
					String query = updatedUrl.getQuery();
					fileName = URLUtil.guessFileName(query.substring(0, updatedUrl.getQuery().lastIndexOf("/")), null, null);
					fileName = fileName.concat("v");
					SdkLog.getLogger().log(Level.FINE, "File name from redirect ISMV contentUrl: " + fileName);
				}
				else {
					// The name is everything after the last '/' of the URL, query string included
					// when there is one.
					fileName = contentURL.substring(contentURL.lastIndexOf('/') + 1, contentURL.length());	
				}
			}

			file.mkdirs();
			vidFile = new File(file, fileName);

			// The stored path is replaced so that a later resume finds the same file.
			downInfo.LocalVideoFilePath = vidFile.getPath();

			SdkLog.getLogger().log(Level.INFO, "file.exists() = " + vidFile.exists() + " file.length() = " + vidFile.length() + " status.fileSizeInBytes = " + downInfo.FileSizeTotalBytes);

			long contentLength = 0;
			try {
				// A missing header makes getHeaderField return null, and parseLong throws
				// NumberFormatException, which leaves contentLength at 0.
				contentLength = Long.parseLong(urlConnection.getHeaderField("content-length"));
			}
			catch(NumberFormatException nfe) {
				SdkLog.getLogger().log(Level.WARNING, "Failed to get content-length from connection header: ", nfe);
				SdkLog.getLogger().log(Level.WARNING, "Setting downInfo.FileSizeTotalBytes to 1");
				downInfo.FileSizeTotalBytes = 1;
			}
			
			// A full response to a Range request restarts the file from the first byte.
			if (downInfo.FileSizeDownloadedBytes > 0 && urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				// Resetting to 0 also makes writeDownloadedStream open the file for overwrite
				// instead of append.
				downInfo.FileSizeDownloadedBytes = 0;
			}
			// For a 206 reply, content-length counts only the remaining bytes. With 4,000,000
			// bytes on disk and a header of 6,000,000, the total becomes 10,000,000.
			contentLength += downInfo.FileSizeDownloadedBytes;
			this.downInfo.FileSizeTotalBytes = contentLength;

			SdkLog.getLogger().log(Level.INFO, "FileSizeTotalBytes = " + contentLength);
			
			StatFs stat = new StatFs(file.getPath());
			@SuppressWarnings("deprecation")
			long freeSpaceInBytes = stat.getBlockSize() * (long)stat.getAvailableBlocks();
			long remainingBytesToDL = contentLength - downInfo.FileSizeDownloadedBytes;

			SdkLog.getLogger().log(Level.INFO, "freeSpaceInBytes = " + freeSpaceInBytes + " remainingBytesToDL = " + remainingBytesToDL);
			// The comparison is strict, so free space exactly equal to the remaining bytes is
			// reported as a disk space error.
			if (freeSpaceInBytes > remainingBytesToDL) {
				SdkLog.getLogger().log(Level.INFO, "Begin file download for " + downInfo);
				writeDownloadedStream(downInfo, urlConnection);
			}
			else {
				SdkLog.getLogger().log(
						Level.SEVERE,
						"Not Enough Disk Space. Available space: "
								+ CommonUtils.readableFileSize(freeSpaceInBytes) + " Needed space: "
								+ CommonUtils.readableFileSize(remainingBytesToDL));
				DRMDownloadException error = new DRMDownloadException(
						"Not Enough Disk Space.\r\nAvailable space: "
								+ CommonUtils.readableFileSize(freeSpaceInBytes) + "\r\nNeeded space: "
								+ CommonUtils.readableFileSize(remainingBytesToDL),
								Enums.CDDRMDownloadExceptionType.DiskSpaceException);
				this.raiseDownloadError(downInfo, error);
			}
		}
		catch(IOException e) {
			SdkLog.getLogger().log(Level.SEVERE, "Error downloding video file: " + e.getMessage() + " : " + e.toString());
			downInfo.DownloadStatus = Enums.CDDLStatus.CDDLStatusDownloadSuspended;
			mDownloaderRequest.delegate.OnDownloadSuspended(mDownloaderRequest.downloadInfo);
		}
		catch(Exception e) {
			SdkLog.getLogger().log(Level.SEVERE, "Error downloding video file: ", e);
			DRMDownloadException dlException = new DRMDownloadException("Unknown exception occurred during file download.", Enums.CDDRMDownloadExceptionType.DownloadException);
			dlException.originalException = e;
			raiseDownloadError(downInfo, dlException);
		}
		finally {
			// The finally block runs on every path, including the early return for an already
			// complete file.
			cleanupFiles();
			mDownloaderRequest.Downloader = null;
			if (urlConnection != null) urlConnection.disconnect();
			SdkLog.getLogger().log(Level.FINE, "exiting the download thread for: " + this.mDownloaderRequest.downloadInfo.dbId);
		}
	}
	
	@Override
	public void pauseDownload(DownloaderPauseRequest request) {
		// Stored so that writeDownloadedStream can hand this request to onPostExecute once the
		// interrupted loop ends with a paused status.
		pendingPauseRequest = request;
		
		pauseDownloadComplete();
		
		/**
		 * Interrupt the download thread if and only if the worker thread is
		 * running.
		 */
		InterruptIfWorkerThread();
	}
	
	@Override
	public void deleteDownload(DownloaderDeleteRequest request) {
		// The file is deleted at once only when no copy is running; otherwise the deleteFileOnExit
		// flag has cleanupFiles delete it after the stream is closed.
		if (mDownloaderRequest.downloadInfo.DownloadStatus != Enums.CDDLStatus.CDDLStatusDownloading && mDownloaderRequest.downloadInfo.LocalVideoFilePath != null) {
			File vidFile = new File(mDownloaderRequest.downloadInfo.LocalVideoFilePath);
			SdkLog.getLogger().log(Level.FINE, "Attempting to delete video file " + vidFile.getAbsolutePath());
			vidFile.delete();
		}
		else {
			/**
			 * We can't delete the file yet because we're currently downloading
			 * the file.  So we'll set a flag that we want this file deleted as soon
			 * as the download stops.
			 */
			deleteFileOnExit = true;
			SdkLog.getLogger().log(Level.FINE, "Starting delete download process for currently downloading file...");
		}
		
		mDownloaderRequest.downloadInfo.DownloadStatus = Enums.CDDLStatus.CDDLStatusDownloadDeleted;
		SdkLog.getLogger().log(Level.INFO,"ByteRangeDownloader::deleteDownload: "+ mDownloaderRequest.downloadInfo.DownloadStatus.toString());
		mDownloaderRequest.Downloader = null;
		
		InterruptIfWorkerThread();
		
		// A silent delete skips onPostExecute, so no completion callback fires for this request.
		if (!request.isSilent()) {
			onPostExecute(request);
		}
	}

	/**
	 * Calculates the total file size if necessary and gets the "Range" header
	 * cued up to start at the byte after the downloaded bytes
	 *
	 * @param status
	 * @param url
	 * @param length
	 * @param urlConnection
	 * @throws IOException
	 */
	private void prepareResume(DownloadedInfo status, URL url, long length,
			URLConnection urlConnection) throws IOException {
		// A total of 0 means the size is unknown, so a separate connection fetches it;
		// getContentLength returns an int and gives -1 when the server sends no length.
		if (status.FileSizeTotalBytes == 0) {
			HttpURLConnection urlConection = (HttpURLConnection)url.openConnection();
			urlConection.connect();
			status.FileSizeTotalBytes = urlConection.getContentLength();
			urlConection.disconnect();
			
			SdkLog.getLogger().log(Level.INFO, "Found full size of file: " + status.FileSizeTotalBytes);
		}
		
		status.FileSizeDownloadedBytes = length;
		
		SdkLog.getLogger().log(Level.INFO, "Updating bytesDownloaded to reflect file size on disk.  status.bytesDownloaded = " + status.FileSizeDownloadedBytes + " file.length() = " + length);
		
		// When the file on disk already matches the total, the status is marked complete and run
		// returns without downloading.
		if (status.FileSizeDownloadedBytes == status.FileSizeTotalBytes) {
			SdkLog.getLogger().log(Level.INFO, "File already completely downloaded.  Setting status to DonwloadCompleted...");
			status.FileSizeDownloadedBytes = status.FileSizeTotalBytes;
			updateDownloadProgress();
			status.DownloadStatus = Enums.CDDLStatus.CDDLStatusDownloadComplete;
		}
		else {
			SdkLog.getLogger().log(Level.INFO, "resuming download at " + status.FileSizeDownloadedBytes + " bytes");
			// For example, 4,000,000 bytes on disk sends "bytes=4000000-", which asks for
			// everything from the byte after the last one written.
			urlConnection.setRequestProperty("Range", "bytes=" + status.FileSizeDownloadedBytes + "-");
		}
	}
	
	/**
     * Writes the response stream from the connection to a file.
     *
     * @param status
     * @param urlConnection the urlConnection with the content-stream
     * @throws IOException if there is a problem reading from or writing to the streams.
     */
	private void writeDownloadedStream(DownloadedInfo status,
			URLConnection urlConnection) throws IOException,
			FileNotFoundException {
		InputStream input = urlConnection.getInputStream();
		// Append mode only when bytes were already downloaded, so a fresh or restarted download
		// truncates the file.
		output = new FileOutputStream(vidFile, status.FileSizeDownloadedBytes > 0);

		final int BUFFER_SIZE=1024;
		byte[] buffer = new byte[BUFFER_SIZE];
		int bytesRead = -1;
		long total = (status.FileSizeDownloadedBytes > 0 ? status.FileSizeDownloadedBytes : 0);
		
		final long publishProgressDelayMillis = 1500;
		StopWatch publishTimer = new StopWatch();
		int bufferPublishCount = 0;
		StopWatch watch = new StopWatch();
		
		watch.start();
		
		publishTimer.start();
		
		// Publishes the starting progress once, so a resumed download shows its on-disk bytes
		// before the first 1.5-second interval.
		this.updateDownloadProgress();
		
		// Interruption is checked only between reads, so a pause or delete takes effect after the
		// current read returns.
		while ((bytesRead = input.read(buffer)) != -1 && workerThread.isInterrupted() == false) {
			total += bytesRead;
			status.FileSizeDownloadedBytes = total;
			
			if (publishTimer.getElapsedTime() >= publishProgressDelayMillis) {
				publishTimer.stop();
				SdkLog.getLogger().log(Level.FINEST, "Publishing progress... chunks downloaded: " + bufferPublishCount + " in " + publishTimer.getElapsedTime());
				this.updateDownloadProgress();
				publishTimer.start();
				bufferPublishCount = 0;
			}
			
			output.write(buffer, 0, bytesRead);
			
			++bufferPublishCount;
		}
		
		publishTimer.stop();
		
		output.flush();
		output.close();
		output=null;

		input.close();
		
		watch.stop();
		
		// A zero elapsed time is replaced by 1 ms to avoid dividing by zero.
		long timeSpentDownloading = watch.getElapsedTime() == 0 ? 1 : watch.getElapsedTime();
		
		// The division is on longs, so it truncates to whole bytes per millisecond: 2,560,000
		// bytes in 2000 ms gives 1280 × 1000 = 1,280,000 bytes/s, then × 1/128 = 10,000 kbit/s.
		double speed = (total / timeSpentDownloading) * 1000;
		
		speed = speed * speedFactor;
		
		SdkLog.getLogger().log(Level.INFO, "Finished writing file...Total bytes download: " + total + " in " + watch.getElapsedTimeSecs() + " secs at a speed of: " + speed + " kbit/sec");

		if (workerThread.isInterrupted()) {
			SdkLog.getLogger().log(Level.FINE, "This download thread has been interrupted: " + status.dbId);
		}
		
		// Completion is set only from a downloading or started status, so a pause or delete set by
		// another thread is kept even when all bytes arrived.
		if ((status.DownloadStatus == Enums.CDDLStatus.CDDLStatusDownloading || status.DownloadStatus == Enums.CDDLStatus.CDDLStatusDownloadStarted) && status.FileSizeDownloadedBytes >= status.FileSizeTotalBytes) {
			SdkLog.getLogger().log(Level.FINE, "Setting download to complete status...");
			status.DownloadStatus = Enums.CDDLStatus.CDDLStatusDownloadComplete;
		}
		
		if (status.DownloadStatus == Enums.CDDLStatus.CDDLStatusDownloadPaused) {
			this.onPostExecute(pendingPauseRequest);
			pendingPauseRequest = null;
		}
		else {
			this.onPostExecute((BaseDownloaderRequest) null);
		}
	}
	
	/**
	 * Closes the stream left open when the copy loop ended through an exception; the video and
	 * closed caption files are deleted only when deleteFileOnExit is set.
	 */
	private void cleanupFiles() {
		try {
			if (output != null) {
				output.flush();
				output.close();
				output = null;
			}

			if (vidFile != null && vidFile.exists() && deleteFileOnExit) {
				if (!vidFile.delete()) {
					SdkLog.getLogger().log(Level.FINE, "Could not delete video file!");
				}
			}
			
			if (downInfo.ClosedCaptionFilePath != null) {
				ccFile = new File(downInfo.ClosedCaptionFilePath);
			}
			if (ccFile != null && ccFile.exists() && deleteFileOnExit) {
				if (!ccFile.delete()) {
					SdkLog.getLogger().log(Level.FINE, "Could not delete CC file!");
				}
			}
		}
		catch(IOException e) {
			SdkLog.getLogger().log(Level.SEVERE, "Could not close output stream!");
		}
	}
	
	/**
	 * Set only when run executes off the main looper; otherwise it stays null and
	 * InterruptIfWorkerThread does nothing.
	 */
	Thread workerThread = null;
	protected void SaveWorkerThreadReference() {
        if(Looper.myLooper() != Looper.getMainLooper())
        	workerThread = Thread.currentThread();
    }
	
	protected void InterruptIfWorkerThread() {
        if(workerThread != null) {
        	SdkLog.getLogger().log(Level.FINE, "Attempting to interrupt DownloadWorkerTread");
            workerThread.interrupt();
    	}
    }
	
	BaseDownloaderRequest pendingPauseRequest = null;
}
