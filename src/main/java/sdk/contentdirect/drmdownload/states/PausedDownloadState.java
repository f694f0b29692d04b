package sdk.contentdirect.drmdownload.states;

/**
 * State representing a paused download
 *
 */
public class PausedDownloadState extends BaseDownloadState {
	public static PausedDownloadState mInstance;

	private PausedDownloadState() {

	}
	
	/**
	 * Gets an instance of an <c>PausedDownloadState</c>
	 * @return
	 */
	public static PausedDownloadState getInstance() {
		if(null == mInstance)
		{
			mInstance = new PausedDownloadState();
		}
		
		return mInstance;
	}
	
	@Override
	public boolean canDelete() {
		return true;
	}
	
	/**
	 * A paused download can be resumed or deleted, but it cannot be paused again or played.
	 */
	@Override
	public boolean canResume() {
		return true;
	}
}
