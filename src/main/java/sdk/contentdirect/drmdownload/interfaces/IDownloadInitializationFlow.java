package sdk.contentdirect.drmdownload.interfaces;

import com.cd.sdk.lib.models.download.DownloadInitializationFlowResult;

import sdk.contentdirect.drmdownload.message.DownloadInitializationFlowArgs;

/**
 * Contract definition for classes responsible for orchestrating the flow 
 * of operations involved with creating downloaders instances (both
 * {@link IDownloader and {@link IRightsManagerDownloader})
 *
 */
public interface IDownloadInitializationFlow extends Runnable {
	
	/**
	 * Gets the input arguments for the flow
	 * @return
	 */
	DownloadInitializationFlowArgs getArgs();
		
	/**
	 * Attempts to cancel the execution of the flow
	 */
	void cancel();
	
	/**
	 * Contract definition for objects representing listeners for stages of the
	 * flow
	 *
	 */
	public interface IListener {
		
		/**
		 * Executed when a stage in the flow is executed
		 * @param stage
		 * @param flowResult
		 */
		void onStep(String stage, DownloadInitializationFlowResult flowResult);
		
		/**
		 * Executed when the flow completes
		 * @param flowResult
		 */
		void onCompleted(DownloadInitializationFlowResult flowResult);
		
		/**
		 * Executed when an error occurs
		 * @param flowResult
		 */
		void onError(DownloadInitializationFlowResult flowResult);
		
		/**
		 * Executed if the flow is cancelled 
		 * @param flowResult
		 */
		void onCancelled(DownloadInitializationFlowResult flowResult);
	}
}
