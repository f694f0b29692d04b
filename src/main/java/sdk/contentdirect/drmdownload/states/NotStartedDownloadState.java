package sdk.contentdirect.drmdownload.states;

/**
 * State representing a non initiated download
 *
 */
public class NotStartedDownloadState extends BaseDownloadState {
	public static NotStartedDownloadState mInstance;

	private NotStartedDownloadState() {

	}
	
	/**
	 * Gets an instance of an <c>NotStartedDownloadState</c>
	 * @return
	 */
	public static NotStartedDownloadState getInstance() {
		if(null == mInstance)
		{
			mInstance = new NotStartedDownloadState();
		}
		
		return mInstance;
			
	}
	
	/**
	 * This is the only state from which a download can be started. Nothing else, not even delete,
	 * is allowed here.
	 */
	@Override
	public boolean canDownload() {
		return true;
	}
}
