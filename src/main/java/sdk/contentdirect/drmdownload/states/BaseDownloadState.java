package sdk.contentdirect.drmdownload.states;

/**
 * Base class representing the state of a download
 *
 */
public abstract class BaseDownloadState {
	
	/**
	 * Determines if a download can be paused
	 * @return
	 */
	public boolean canPause() {
		// Every capability defaults to false. A subclass overrides only the actions it allows, so
		// a new state permits nothing unless it says so.
		return false;
	}
	
	/**
	 * Detemines if a download can be resumed
	 * @return
	 */
	public boolean canResume() {
		return false;
	}
	
	/**
	 * Determines if a download can be deleted
	 * @return
	 */
	public boolean canDelete() {
		return false;
	}
	
	/**
	 * Determines if a download can be played
	 * @return
	 */
	public boolean canPlay() {
		return false;
	}
	
	/**
	 * Determines if a download can be initiated
	 * @return
	 */
	public boolean canDownload() {
		return false;
	}
}
