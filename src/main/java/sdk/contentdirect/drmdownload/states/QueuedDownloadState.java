package sdk.contentdirect.drmdownload.states;

/**
 * State representing a queued download
 *
 */
public class QueuedDownloadState extends BaseDownloadState {
	public static QueuedDownloadState mInstance;

	private QueuedDownloadState() {

	}
	
	/**
	 * Gets an instance of an <c>QueuedDownloadState</c>
	 * @return
	 */
	public static QueuedDownloadState getInstance() {
		if(null == mInstance)
		{
			mInstance = new QueuedDownloadState();
		}
		
		return mInstance;
	}
	
	/**
	 * A queued item can only be deleted. Pause, resume and play stay false while it waits.
	 */
	@Override
	public boolean canDelete() {
		return true;
	}
}
