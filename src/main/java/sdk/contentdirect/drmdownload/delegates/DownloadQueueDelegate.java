package sdk.contentdirect.drmdownload.delegates;

/**
 * A delegate class for handling download queue callbacks.
 *
 */
public class DownloadQueueDelegate {

	/**
	 * This callback method gets called when the download queue is finished.
	 */
	public void OnDownloadQueueFinished() { }
}
