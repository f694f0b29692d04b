/*
 * A plain data holder with public mutable fields and no behaviour of its own: the caller fills
 * request and delegate, and the download run later sets response or exception.
 */
package sdk.contentdirect.common.utilities;

import com.cd.sdk.lib.models.exceptions.DRMDownloadException;
import com.cd.sdk.lib.models.requests.DownloadExtraFileRequest;
import com.cd.sdk.lib.models.responses.DownloadExtraFileResponse;

import sdk.contentdirect.common.delegates.DRMDownloadClientDelegate;

/**
 * One extra file for DownloadTask to fetch: the request, the delegate told of the result, and the
 * result itself once the task has run (a response, or the exception when it failed).
 */
public class FileDownloadObj {
	public DownloadExtraFileRequest request;
	public DRMDownloadClientDelegate delegate;
	/**
	 * Null until the task has run; on failure it stays null and exception is set instead.
	 */
	public DownloadExtraFileResponse response;
	public DRMDownloadException exception;
}
