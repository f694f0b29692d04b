package sdk.contentdirect.drmdownload.states;

/**
 * State representing an errored download
 *
 */
public class ErroredDownloadState extends BaseDownloadState {
	public static ErroredDownloadState mInstance;

	private ErroredDownloadState() {}
	
	/**
	 * Gets an instance of an <c>ErroredDownloadState</c>
	 * @return
	 */
	public static ErroredDownloadState getInstance() {
		if(null == mInstance)
		{
			mInstance = new ErroredDownloadState();
		}
		
		return mInstance;
	}
	
	/**
	 * Deletion is the only action allowed after an error. The download cannot be resumed or
	 * played.
	 */
	@Override
	public boolean canDelete() {
		return true;
	}
}
