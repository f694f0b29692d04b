package sdk.contentdirect.drmdownload.states;

/**
 * State representing a downlaod is in progress
 *
 */
public class ActiveDownloadState extends BaseDownloadState {
	public static ActiveDownloadState mInstance;

	private ActiveDownloadState() {}
	
	/**
	 * Gets an instance of an <c>ActiveDownloadState</c>
	 * @return
	 */
	public static ActiveDownloadState getInstance() {
		// Created on the first call. Later calls return the same instance, so states can be
		// compared by reference.
		if(null == mInstance)
		{
			mInstance = new ActiveDownloadState();
		}
		
		return mInstance;
	}
	
	@Override
	public boolean canDelete() {
		return true;
	}
	
	/**
	 * An active download may be paused or deleted. Resume, play and download stay false.
	 */
	@Override
	public boolean canPause() {
		return true;
	}
}
