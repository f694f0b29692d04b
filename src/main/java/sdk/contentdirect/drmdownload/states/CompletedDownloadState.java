package sdk.contentdirect.drmdownload.states;

/**
 * Represents a state of a download that has finished
 *
 */
public class CompletedDownloadState extends BaseDownloadState{
public static CompletedDownloadState mInstance;
	
	private CompletedDownloadState() {}
	
	/**
	 * Gets an instance of an singleton<c>CompletedDownloadState</c>
	 * @return
	 */
	public static CompletedDownloadState getInstance() {
		if(null == mInstance) {
			mInstance = new CompletedDownloadState();
		}
		
		return mInstance;
	}

	/**
	 * A finished download can be played or deleted.
	 */
	@Override
	public boolean canDelete() {
		return true;
	}
	
	/**
	 * Restates the base default, so a completed item cannot be downloaded again.
	 */
	@Override
	public boolean canDownload() {
		return false;
	}
	
	@Override
	public boolean canPlay() {
		return true;
	}
}
