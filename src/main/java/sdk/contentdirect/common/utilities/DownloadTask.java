/*
 * Runs one extra-file download as an AsyncTask. The background step records either a response or
 * an exception on the FileDownloadObj, and the main-thread step checks which one was set. Only
 * params[0] is used, so executing the task with several objects downloads just the first.
 */
package sdk.contentdirect.common.utilities;

import android.os.AsyncTask;

import com.cd.sdk.lib.models.enums.Enums;
import com.cd.sdk.lib.models.exceptions.DRMDownloadException;
import com.cd.sdk.lib.models.requests.DownloadExtraFileRequest;
import com.cd.sdk.lib.models.responses.DownloadExtraFileResponse;

import java.net.URL;
import java.util.logging.Level;

import sdk.contentdirect.common.SdkLog;
import sdk.contentdirect.common.file.FileUtility;
import sdk.contentdirect.common.file.SingleConnectionFileDownloader;

/**
 * Downloads an extra file (captions and the like) off the main thread, then tells the delegate on
 * the main thread: OnRequestSuccessful with a DownloadExtraFileResponse, or OnRequestError with the
 * request's token.
 */
public class DownloadTask extends AsyncTask<FileDownloadObj, Boolean, FileDownloadObj> {

	@Override
	protected FileDownloadObj doInBackground(FileDownloadObj... params) {
		FileDownloadObj fileDownloadObj = params[0];
		DownloadExtraFileRequest request = fileDownloadObj.request;
		try {
			// With checkFileSize the server's size is asked first, so a partial file is resumed
			// rather than fetched again.
			long size = request.checkFileSize ? FileUtility.getSizeInBytes(new URL(request.fileURL)) : 0;
			new SingleConnectionFileDownloader().downloadFileSync(
					new SingleConnectionFileDownloader.SingleConnectionFileDownloaderRequest(
							request.fileURL, request.savePath, null, size, null));

			DownloadExtraFileResponse response = new DownloadExtraFileResponse();
			response.token = request.token;
			response.fileURL = request.fileURL;
			response.savePath = request.savePath;
			fileDownloadObj.response = response;
		} catch (DRMDownloadException e) {
			fileDownloadObj.exception = e;
		} catch (Exception e) {
			// Any other failure, including a malformed URL, is wrapped as an IO_ERROR download
			// exception, so the delegate always receives that one exception type.
			fileDownloadObj.exception = DRMDownloadException.make(e.getMessage(), Enums.CDDRMDownloadExceptionType.IO_ERROR, e);
		}
		// The object is returned whether or not the download succeeded; a null response is what
		// marks a failure.
		return fileDownloadObj;
	}

	@Override
	protected void onPostExecute(FileDownloadObj fileDownloadObj) {
		// With no delegate the outcome is dropped, and a failure is not even logged.
		if (fileDownloadObj.delegate == null) {
			return;
		}
		if (fileDownloadObj.response != null) {
			fileDownloadObj.delegate.OnRequestSuccessful(fileDownloadObj.response);
		} else {
			SdkLog.getLogger().log(Level.WARNING, "Extra file download failed: " + fileDownloadObj.request.fileURL, fileDownloadObj.exception);
			fileDownloadObj.delegate.OnRequestError(fileDownloadObj.request.token, fileDownloadObj.exception);
		}
	}
}
