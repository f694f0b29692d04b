package sdk.contentdirect.drmdownload.states;

/**
 * State representing a suspended download
 *
 */
public class SuspendedDownloadState extends BaseDownloadState {
	public static SuspendedDownloadState mInstance;

	private SuspendedDownloadState() {

	}
	
	/**
	 * Gets an instance of an <c>SuspendedDownloadState</c>
	 * @return
	 */
	public static SuspendedDownloadState getInstance() {
		if(null == mInstance)
		{
			mInstance = new SuspendedDownloadState();
		}
		
		return mInstance;
	}
	
	/**
	 * A suspended download can only be deleted. Unlike the paused state, it does not allow resume.
	 */
	@Override
	public boolean canDelete() {
		return true;
	}
}
